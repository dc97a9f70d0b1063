package com.zenratia.jiotunesetcallertune.Add;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad unit ids of the app's networks, and the shared state the screens read for ads.
 */
public class ADCommon {
    public static final String startAppKey = "200000000";
    public static final String facebook_app_id = "000000000000000";
    // Google's published test ad units.
    public static final String AM_INTERTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String AM_NATIVE = "ca-app-pub-3940256099942544/2247696110";
    public static final String BG_Native_Banner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    /**
     * Toggled by MainActivity on each back press. It starts false.
     */
    public static boolean flag;

    /**
     * True when the active network is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
