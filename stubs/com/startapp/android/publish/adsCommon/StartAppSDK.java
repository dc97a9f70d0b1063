// Stand-in for StartApp's SDK (old API), an ad service that calls its own servers: nothing is sent.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** When true, every StartApp request answers "no ad" instead of an ad. */
    public static boolean noFill;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
