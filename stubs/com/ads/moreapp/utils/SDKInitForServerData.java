// Stand-in for the maker's in-house ad library, which can't be had here. The real class fills
// OurAppDatabaseAdapter's table from the maker's server; that server can't be reached, so this one
// stores nothing and a fresh install has no in-house ad records.
package com.ads.moreapp.utils;

import android.content.Context;

public class SDKInitForServerData {
    public SDKInitForServerData(Context context, String packageName, String appId) {
    }
}
