// Stand-in for Facebook Audience Network's settings.
package com.facebook.ads;

public class AdSettings {
    /** When true, every Audience Network request answers "no fill" instead of an ad. */
    public static boolean noFill;

    public static void addTestDevice(String deviceHash) {
    }
}
