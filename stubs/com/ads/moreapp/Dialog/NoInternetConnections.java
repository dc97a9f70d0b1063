// Stand-in for the maker's in-house ad library, which can't be had here: the no-internet notice.
package com.ads.moreapp.Dialog;

import android.content.Context;

public class NoInternetConnections extends CloseDialog {
    public NoInternetConnections(Context context) {
        super(context, "No internet connection");
    }
}
