/*
 * Lists the audio files bundled under the "songs" asset folder, plays a chosen one through a
 * MediaPlayer linked to a bar visualizer, copies it to a folder named after the app on external
 * storage, and can assign that copy as a contact's ringtone. The list adapter calls back through
 * Playinterface: audiosong plays or pauses by position, savefiles copies, and setRingtone opens a
 * phone-number picker. The ringtone flow depends on savefiles having already written the file,
 * because onActivityResult rebuilds the same path from the name held in myPath. Native ads load at
 * startup, falling from a Facebook banner to an AdMob template to a locally built design.
 */
package com.zenratia.jiotunesetcallertune;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.ads.moreapp.adapter.OurAppDatabaseAdapter;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenratia.jiotunesetcallertune.Add.ADCommon;
import com.zenratia.jiotunesetcallertune.Other.BarVisualizer;
import com.zenratia.jiotunesetcallertune.Other.Util;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    ListView list;
    ItemAdapter adapter;
    AssetManager assetFiles;
    /**
     * Set to 1 once playback has started and to 0 on pause or stop; it is static, so it is shared
     * by every instance of this activity.
     */
    static int playingState;

    /**
     * The streams of the latest copy; savefiles reassigns them on each save and copyAssetFiles
     * closes them.
     */
    InputStream in = null;
    OutputStream out = null;
    BarVisualizer mVisualizer;
    MediaPlayer mediaPlayer;

    RelativeLayout adViewContainer;
    FrameLayout MainContainer;
    public static final String UNKNOWN_APP_NAME = "Unknown";
    ImageView img_square;

    /**
     * Holds the asset file name from the moment the contact picker is launched until
     * onActivityResult reads it back.
     */
    public static String myPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        AdSettings.addTestDevice("428e1078-ed42-4919-bc0c-191fd7d1d1c6");


        FullScreenAd.FullScreenAdShow(MainActivity.this);

        // The frame receives the rendered banner, while the image view and linear layout are only
        // toggled by the AdMob fallback in AmCommonNative.
        Nativebanner.NativeBannerAdd(MainActivity.this, findViewById(R.id.nativeAd), findViewById(R.id.imgFreeApp1), findViewById(R.id.nativefullAdd));


        list = findViewById(R.id.list);

        mVisualizer = findViewById(R.id.wave);

        // Creates the output directory before anything is saved, because FileOutputStream in
        // savefiles does not create missing parent folders.
        createfolder(this);

        mediaPlayer = new MediaPlayer();
        assetFiles = getAssets();

        // The names come from the asset listing, and the playback code below indexes a fresh
        // listing by the same position, so both must see the same order.
        adapter = new ItemAdapter(this, getAssetFileNames(MainActivity.this, "songs"), new Playinterface() {
            @Override
            public void audiosong(int p, int statusCode) {

                // The position is stored in a shared static field, and the openFd call below reads
                // it from there rather than from p.
                Util.CURRENT_POSITION = p;
                // A status of -1 asks for a pause. Any other value stops the current track and
                // starts item p from the beginning.
                if (statusCode == -1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    playingState = 0;
                } else {
                    // Releases the previous player and the visualizer before a new player is
                    // created, so only one player holds the audio output at a time.
                    stopPlaying();
                    playingState = 0;

                    try {
                        mediaPlayer = new MediaPlayer();
                        // The asset list is read again here, so p must index the same order the
                        // adapter was given. Any failure in this block is only logged, and
                        // playingState becomes 1 only once playback has started.
                        AssetFileDescriptor afd = getAssets().openFd("songs/" + getAssetFileNames(MainActivity.this, "songs").get(Util.CURRENT_POSITION));
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        playingState = 1;

                        // getAudioSessionId returns -1 when no player exists, so the visualizer is
                        // attached only to a real session.
                        int audiosessionid = getAudioSessionId();
                        if (audiosessionid != -1) {
                            mVisualizer.setAudioSessionId(audiosessionid);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void setRingtone(String myPath) {
                chooseContactForRingtone(myPath);
            }

            @Override
            public void savefiles(String path) {
                try {
                    // Writes to <external storage>/<app name>/<asset name>, the path
                    // onActivityResult reads back. copyAssetFiles closes both streams. The output
                    // opens first, so an output that cannot be created leaves no asset open.
                    out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + path);
                    in = assetFiles.open("songs/" + path);
                    copyAssetFiles(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        list.setAdapter(adapter);

    }


    /**
     * Stores the name, then starts a phone-number picker with request code 2015, the value
     * onActivityResult checks before handling the result.
     */
    public void chooseContactForRingtone(String path) {

        myPath = path;

        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 2015);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed pick is handled; a cancelled picker returns a different result code and
        // is ignored.
        if (requestCode == 2015 && resultCode == RESULT_OK) {
            // The returned URI points at one phone row, and its NUMBER column becomes the lookup
            // key below. If the cursor is empty, number stays null.
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            String number  =null;
            if (cursor.moveToFirst()) {
                number = cursor.getString(cursor.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER));
                Log.e("conta", number);
            }

            cursor.close();

            ContentValues values = new ContentValues();
            ContentResolver resolver = getContentResolver();

            // Rebuilds the exact path savefiles writes to. If the song was never saved, the user
            // gets a toast and nothing else happens.
            File sourceFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + myPath);

            if (!sourceFile.exists()) {
                Toast.makeText(this, "File does not exist", Toast.LENGTH_LONG).show();
                return;
            }

            Uri fileUri = MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());

            // Removes any existing MediaStore row for this file path, so the insert below adds a
            // fresh entry instead of a second row for the same file.
            resolver.delete(fileUri, MediaStore.MediaColumns.DATA + "=?", new String[]{sourceFile.getAbsolutePath()});

            // Looks the contact up by phone number to get its ID and lookup key, which
            // getLookupUri combines into the URI that is updated.
            Cursor contactCursor = getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number),
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY},
                    null,
                    null,
                    null);


            if (contactCursor != null && contactCursor.moveToFirst()) {
                contactCursor.moveToFirst();
                long id = contactCursor.getLong(0);
                String lookupKey = contactCursor.getString(1);
                Uri uri = ContactsContract.Contacts.getLookupUri(id, lookupKey);


                // Registers the file as ringtone-capable audio, using a fixed title and MIME type;
                // the insert returns the content URI that the contact will reference.
                values.put(MediaStore.MediaColumns.DATA, sourceFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, "Beautiful");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath()), values);
                if (newUri != null) {

                    String path = newUri.toString();
                    // The content URI string becomes the custom ringtone value. The toast shows
                    // the row count that update returns.
                    values.put(ContactsContract.CommonDataKinds.Contactables.CUSTOM_RINGTONE, path);
                    Log.e("Uri String for " + ContactsContract.Contacts.CONTENT_URI, path);
                    Toast.makeText(this, "Updated : " + resolver.update(uri, values, null, null), Toast.LENGTH_LONG).show();
                }
            }
            if (contactCursor != null) {
                contactCursor.close();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is stopped only if it is running, but the visualizer is released on every
        // pause.
        if (mediaPlayer != null)
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            }
        if (mVisualizer != null) {
            mVisualizer.release();
        }
        mVisualizer.setVisibility(View.GONE);
    }


    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes and closes both streams, which
     * are closed on an error too. Errors are only logged, so the caller gets no sign of a partial
     * copy.
     */
    private static void copyAssetFiles(InputStream in, OutputStream out) {
        try (in; out) {
            byte[] buffer = new byte[1024];
            int read = 0;
            // For example, a 2500-byte asset is read as 1024, then 1024, then 452 bytes, and the
            // next read returns -1, which ends the loop.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and after each return to the activity. It looks up the visualizer
        // again and replaces the adapter with a new one built the same way.
        mVisualizer = findViewById(R.id.wave);
        adapter = new ItemAdapter(this, getAssetFileNames(MainActivity.this, "songs"), new Playinterface() {
            @Override
            public void audiosong(int p, int statusCode) {

                Util.CURRENT_POSITION = p;
                // Unlike the onCreate version, this callback hides the visualizer on every tap,
                // whether the tap pauses or plays.
                mVisualizer.setVisibility(View.GONE);
                if (statusCode == -1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    playingState = 0;
                } else {
                    stopPlaying();
                    playingState = 0;

                    try {
                        mediaPlayer = new MediaPlayer();
                        AssetFileDescriptor afd = getAssets().openFd("songs/" + getAssetFileNames(MainActivity.this, "songs").get(Util.CURRENT_POSITION));
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        playingState = 1;

                        int audiosessionid = getAudioSessionId();
                        if (audiosessionid != -1) {
                            mVisualizer.setAudioSessionId(audiosessionid);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void setRingtone(String myPath) {
                chooseContactForRingtone(myPath);
            }

            @Override
            public void savefiles(String path) {
                try {
                    out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + path);
                    in = assetFiles.open("songs/" + path);
                    copyAssetFiles(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        list.setAdapter(adapter);


    }

    /**
     * Nulling the player after release makes getAudioSessionId report -1 and keeps the lifecycle
     * methods from touching a released player.
     */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mVisualizer != null) {
            mVisualizer.release();
        }
    }

    /**
     * Returns -1 as the sign that no player exists.
     */
    public int getAudioSessionId() {
        if (mediaPlayer == null) {
            return -1;
        } else {
            return mediaPlayer.getAudioSessionId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A playing player is released through stopPlaying; an idle one is released directly.
        if (mediaPlayer != null)
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                mediaPlayer.release();
            }
    }

    /**
     * Returns the names in the order the asset manager lists them, or null if listing fails.
     */
    public ArrayList<String> getAssetFileNames(Context c, String folderName) {
        try {
            return new ArrayList<>(Arrays.asList(c.getAssets().list(folderName)));
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds the path from the external storage root plus the application label. It returns null
     * if building the path throws. A failed mkdirs is ignored, so the returned folder may not
     * exist.
     */
    public static File createfolder(Context context) {
        File folder;
        try {
            String folder_main = Environment.getExternalStorageDirectory().toString();
            String appname = getAppName(context);
            folder = new File(folder_main + "/" + appname);
        } catch (Exception e) {
            return null;
        }
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }
        return folder;
    }

    /**
     * Reads this package's own label and returns "Unknown" if the package lookup fails.
     */
    public static String getAppName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : UNKNOWN_APP_NAME);
    }


    @Override
    public void onBackPressed() {

        // The flag flips on each back press: when it is set, the StartApp back-press ad is shown
        // and the flag is cleared; otherwise it is set. The activity finishes in both cases.
        if (ADCommon.flag) {

            StartAppAd.onBackPressed(MainActivity.this);
            ADCommon.flag = false;
        } else {
            ADCommon.flag = true;
        }

        finish();
    }


    /**
     * Loads one native ad into the given views, trying three sources in turn: a Facebook native
     * banner, then an AdMob native template, then a local design.
     */
    public static class Nativebanner{

        public static void NativeBannerAdd(final Activity activity, final FrameLayout frameLayout, final ImageView imageView, final LinearLayout linearLayout) {
            try {
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, ADCommon.BG_Native_Banner);

                nativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // On a Facebook failure, the same views are passed to the AdMob loader.
                        AmCommonNative(activity,frameLayout,imageView,linearLayout);
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Renders the banner at the 120-height template size and adds it to the
                        // frame.
                        View adView = NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        frameLayout.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Any exception thrown while creating or starting the load is swallowed, and no
                // fallback is tried in that case.
                nativeBannerAd.loadAd();
            } catch (Exception e) {
            }

        }

        /**
         * When an ad loads, the placeholder image is hidden, the container is shown, and the ad
         * fills the template found in the activity by its ID.
         */
        private static void AmCommonNative(final Activity activity, final FrameLayout frameLayout, final ImageView imageView, final LinearLayout linearLayout) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, ADCommon.AM_NATIVE);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    imageView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    TemplateView template = activity.findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);

                }


            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On an AdMob failure, the local database is asked whether it holds a record;
                    // only a nonzero answer adds the locally built banner to the frame.
                    OurAppDatabaseAdapter localData = new OurAppDatabaseAdapter(activity);
                    int recordFoundOrNot = localData.getRecordFoundOrNot();
                    if (recordFoundOrNot != 0) {
                        NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                        View nativeBannerAdsDesign = nativeAdsDesign.NativeBannerAdsDesign(activity);
                        frameLayout.addView(nativeBannerAdsDesign);
                    }
                }
            }).build();

            // Registers a test device on the request before loading.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("8B4050CC1AF20213DF5A0661CE42FA64").build();
            adLoader.loadAd(adRequest);
        }
    }
}
