// Stand-in for Facebook Audience Network's NativeBannerAd: it loads a test ad on the main looper,
// or answers "no fill" when AdSettings.noFill is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdSettings.noFill) {
                    listener.onError(NativeBannerAd.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }
}
