/*
 * Binds one row per tune name for a ListView. getView inflates or reuses an item_song row, labels
 * its play button from two static fields, Util.CURRENT_POSITION and MainActivity.playingState, and
 * sends each button's click to the Playinterface with the row's position or name. The adapter
 * keeps no play state of its own; it reads those statics on every bind.
 */
package com.zenratia.jiotunesetcallertune;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenratia.jiotunesetcallertune.Other.Util;

import java.util.ArrayList;

/**
 * A row per tune name, with play/pause, save and set-as-ringtone controls that call back into
 * the Playinterface.
 */
public class ItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;
    private final Playinterface playinterface;

    public ItemAdapter(Context context, ArrayList<String> names, Playinterface playinterface) {
        this.context = context;
        this.names = names;
        this.playinterface = playinterface;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row gets its text and all three listeners set again below, so it never keeps
        // the handlers of the position it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        }
        final String name = names.get(position);
        // Read once per bind: row 2 shows Pause only when CURRENT_POSITION is 2 and playingState
        // is 1; any other state shows Play.
        final boolean playing = position == Util.CURRENT_POSITION && MainActivity.playingState == 1;
        ((TextView) convertView.findViewById(R.id.name)).setText(name);
        Button play = convertView.findViewById(R.id.play);
        play.setText(playing ? "Pause" : "Play");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends -1 when this row was shown as playing and 1 otherwise.
                // notifyDataSetChanged then rebinds every row, so each label is worked out again
                // from the static state after the callback returns.
                playinterface.audiosong(position, playing ? -1 : 1);
                notifyDataSetChanged();
            }
        });
        convertView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playinterface.savefiles(name);
            }
        });
        convertView.findViewById(R.id.ringtone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playinterface.setRingtone(name);
            }
        });
        return convertView;
    }
}
