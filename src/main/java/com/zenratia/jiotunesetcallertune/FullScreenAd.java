package com.zenratia.jiotunesetcallertune;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenratia.jiotunesetcallertune.Add.ADCommon;

/**
 * Keeps one AdMob interstitial, preloaded on the splash and shown when MainActivity opens.
 */
public class FullScreenAd {
    static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(ADCommon.AM_INTERTITIAL);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the preloaded interstitial only if it has loaded.
     */
    public static void FullScreenAdShow(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
