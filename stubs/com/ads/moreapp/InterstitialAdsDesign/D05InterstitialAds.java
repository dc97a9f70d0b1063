// Stand-in for the maker's in-house ad library, which can't be had here: its full-screen ad of the
// maker's own apps.
package com.ads.moreapp.InterstitialAdsDesign;

import android.content.Context;

import com.ads.moreapp.Dialog.CloseDialog;

public class D05InterstitialAds extends CloseDialog {
    public D05InterstitialAds(Context context) {
        super(context, "More apps from us");
    }
}
