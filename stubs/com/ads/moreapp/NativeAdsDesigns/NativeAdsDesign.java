// Stand-in for the maker's in-house ad library, which can't be had here: its native banner of the
// maker's own apps, a plain labelled box.
package com.ads.moreapp.NativeAdsDesigns;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdsDesign {
    public View NativeBannerAdsDesign(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("More apps from us");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(200, 230, 201));
        return view;
    }
}
