// Stand-in for Google Mobile Ads (old API), which is not served here: no ad server is called.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** When true, every AdMob request answers "no ad" (error code 3) instead of a test ad. */
    public static boolean noFill;

    public static void initialize(Context context) {
    }
}
