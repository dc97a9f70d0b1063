// Stand-in for the Facebook SDK's entry point: nothing is sent anywhere.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
