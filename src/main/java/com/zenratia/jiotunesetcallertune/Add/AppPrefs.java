package com.zenratia.jiotunesetcallertune.Add;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. The first-run value reads "isFirstTimeLoading", a first run, until
 * something is set.
 */
public class AppPrefs {
    private static final String IS_FIRST_TIME_LOADING = "isFirstTimeLoading";
    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public String getIsFirstTimeLoading() {
        return preferences.getString(IS_FIRST_TIME_LOADING, IS_FIRST_TIME_LOADING);
    }

    public void setIsFirstTimeLoading(String value) {
        preferences.edit().putString(IS_FIRST_TIME_LOADING, value).apply();
    }
}
