// Stand-in for the maker's in-house ad library, which can't be had here: a dialog with a short text
// and a Close button that calls the OnCloseListener. The library's dialogs below extend it.
package com.ads.moreapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.moreapp.InterstitialAdsDesign.InterstitialAdsListener;

public class CloseDialog extends Dialog {
    private InterstitialAdsListener.OnCloseListener onCloseListener;

    public CloseDialog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.onAdsClose();
                }
            }
        });
        layout.addView(message);
        layout.addView(close);
        setContentView(layout);
    }

    public void setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        onCloseListener = listener;
    }
}
