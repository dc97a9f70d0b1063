// Stand-in for the maker's in-house ad library, which can't be had here: the local SQLite table of
// in-house ad records, which its server would fill.
package com.ads.moreapp.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OurAppDatabaseAdapter extends SQLiteOpenHelper {
    public static final String DATABASE = "our_apps.db";
    public static final String TABLE = "our_apps";

    public OurAppDatabaseAdapter(Context context) {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, package_name TEXT, app_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The number of in-house ad records. */
    public int getRecordFoundOrNot() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }
}
