// Stand-in for the maker's in-house ad library, which can't be had here: the dialogs' close callback.
package com.ads.moreapp.InterstitialAdsDesign;

public interface InterstitialAdsListener {
    interface OnCloseListener {
        void onAdsClose();
    }
}
