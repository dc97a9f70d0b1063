// Stand-in for StartApp's StartAppAd (old API): it receives a test interstitial on the main looper,
// or none when StartAppSDK.noFill is set; a shown ad is displayed and hidden at once.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean received;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /** Where StartApp would show its back ad. */
    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                received = !StartAppSDK.noFill;
                if (received) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!received) {
            listener.adNotDisplayed(this);
            return false;
        }
        received = false;
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
