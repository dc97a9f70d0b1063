/*
 * Exercises MainActivity under Robolectric. open builds the activity and drains the main looper,
 * and click presses a control in a laid-out list row. The tests then cover the tune list, play and
 * pause with the bar visualizer, the saved copy, setting a contact's ringtone through a faked
 * contact picker and content resolver, the native ad fallbacks and the back key. Static state is
 * reset in setUp, and the no-fill switches are reset in tearDown.
 */
package com.zenratia.jiotunesetcallertune;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.zenratia.jiotunesetcallertune.Add.ADCommon;
import com.zenratia.jiotunesetcallertune.Other.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The tune list, playback, saving, the contact's ringtone, ads and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // MainActivity's play state and Util's current position are static and outlive an
        // activity, so each test sets them back before a fresh activity reads them.
        MainActivity.playingState = 0;
        Util.CURRENT_POSITION = 0;
        // Every media source reports a 500 ms duration and no preparation delay, so players
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        // These switches are static, so clearing them keeps one test's missing ads from affecting
        // the next test.
        MobileAds.noFill = false;
        AdSettings.noFill = false;
    }

    private void open() {
        // setup drives the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs whatever the activity posted during setup before any assertion reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int row, int control) {
        ListView list = activity.findViewById(R.id.list);
        // getChildAt indexes rows that are laid out, so the row must be on screen. The idle
        // afterwards lets work posted by the click finish.
        list.getChildAt(row).findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] songs() throws Exception {
        return activity.getAssets().list("songs");
    }

    @Test
    public void listsEveryTune() throws Exception {
        open();
        ListView list = activity.findViewById(R.id.list);
        String[] songs = songs();
        // Every asset under songs gets one row, in the order that AssetManager lists them.
        assertEquals(songs.length, list.getChildCount());
        for (int i = 0; i < songs.length; i++) {
            assertEquals(songs[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
    }

    @Test
    public void playPauseSwitchAndStopOnLeaving() {
        open();
        View wave = activity.findViewById(R.id.wave);
        click(0, R.id.play);
        MediaPlayer first = activity.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(View.VISIBLE, wave.getVisibility());
        ListView list = activity.findViewById(R.id.list);
        // The first click also rebinds the rows, so row 0's button now reads Pause.
        assertEquals("Pause", ((TextView) list.getChildAt(0).findViewById(R.id.play)).getText().toString());
        // The visualizer draws bars from the waveform it captures.
        ShadowVisualizer capture = Shadow.extract(ReflectionHelpers.getField(wave, "visualizer"));
        // A source that fills every capture with 255 stands for the loudest waveform.
        capture.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, (byte) 255);
                return 0;
            }
        });
        capture.triggerDataCapture();
        // Every sample of 255 gives a target near the full 64-pixel height. Bars rise from the
        // bottom, so after one draw the bottom-left pixel is painted and the top-left pixel is
        // still clear.
        Bitmap bars = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wave.layout(0, 0, 64, 64);
        wave.draw(new Canvas(bars));
        assertNotEquals(0, bars.getPixel(0, 63));
        assertEquals(0, bars.getPixel(0, 0));

        // A second click on the same row pauses: the player stops and the visualizer is hidden.
        click(0, R.id.play);
        assertFalse(first.isPlaying());
        assertEquals(View.GONE, wave.getVisibility());

        // Playing a different row replaces the player with a new instance.
        click(1, R.id.play);
        assertNotSame(first, activity.mediaPlayer);
        assertTrue(activity.mediaPlayer.isPlaying());

        // Pausing the activity releases the player and clears the field.
        controller.pause();
        assertNull(activity.mediaPlayer);
    }

    private File saved(String name) {
        // The save button's copy is expected in a folder named after the app under external
        // storage; this builds that path.
        return new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name) + "/" + name);
    }

    @Test
    public void saveCopiesTheTune() throws Exception {
        open();
        click(0, R.id.save);
        String first = songs()[0];
        try (InputStream asset = activity.getAssets().open("songs/" + first)) {
            // The comparison is byte for byte, so a partial or altered copy fails.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved(first).toPath()));
        }
    }

    /** A one-row cursor of the given column names and values. */
    private static RoboCursor cursor(Object... columnsAndValues) {
        RoboCursor cursor = new RoboCursor();
        // Arguments come in name and value pairs: cursor(NUMBER, n) gives one column and a single
        // row holding n. Integer division drops an odd trailing argument.
        Object[] row = new Object[columnsAndValues.length / 2];
        String[] columns = new String[row.length];
        for (int i = 0; i < row.length; i++) {
            columns[i] = (String) columnsAndValues[2 * i];
            row[i] = columnsAndValues[2 * i + 1];
        }
        cursor.setColumnNames(Arrays.asList(columns));
        cursor.setResults(new Object[][]{row});
        return cursor;
    }

    /** Picks a contact with the given number, as the contact picker answers. */
    private void pickContact(String number) {
        // The ringtone button is expected to have launched the contact picker. Its intent is
        // reused below to deliver the answer.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // The picked phone row answers with the number. A PhoneLookup filter on that number
        // answers with contact id 7 and its lookup key.
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor(ContactsContract.CommonDataKinds.Phone.NUMBER, number));
        shadowOf(activity.getContentResolver()).setCursor(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number),
                cursor(ContactsContract.PhoneLookup._ID, 7L, ContactsContract.PhoneLookup.LOOKUP_KEY, "lookup7"));
        // Delivers RESULT_OK with the picked uri, just as the picker's answer would arrive.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void setsTheSavedTuneAsTheContactsRingtone() throws Exception {
        // A legacy device's MediaStore takes the _data column; Robolectric's own media provider
        // refuses it, so the media authority is left to the recording ContentResolver.
        ShadowContentResolver.registerProviderInternal("media", null);
        open();
        click(0, R.id.save);
        click(0, R.id.ringtone);
        pickContact("5550100");

        // The toast is expected to report one update.
        assertEquals("Updated : 1", ShadowToast.getTextOfLatestToast());
        String path = saved(songs()[0]).getAbsolutePath();
        Uri media = MediaStore.Audio.Media.getContentUriForPath(path);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The old media row for the file is removed by path, which is passed as the first
        // selection argument.
        assertEquals(path, resolver.getDeleteStatements().get(0).getSelectionArgs()[0]);
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        // The new row goes to the MediaStore uri for the file's storage volume, marked as a
        // ringtone with its path in the DATA column.
        assertEquals(media, insert.getUri());
        assertEquals(path, insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(ContactsContract.Contacts.getLookupUri(7L, "lookup7"), update.getUri());
        // The contact, addressed by id 7 and its lookup key, is expected to get the inserted media
        // row, id 1, as its custom ringtone.
        assertEquals(media + "/1", update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }

    @Test
    public void ringtoneOfAnUnsavedTuneIsRefused() {
        open();
        click(0, R.id.ringtone);
        pickContact("5550100");
        // No save came first, so no file exists at the saved path.
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preloadedInterstitialThenFacebookBanner() {
        // Loading before the activity opens mirrors the preload on the splash.
        FullScreenAd.loadInterstitialAd(ApplicationProvider.getApplicationContext());
        shadowOf(Looper.getMainLooper()).idle();
        open();
        // A shown interstitial is used up.
        assertFalse(FullScreenAd.interstitialAd.isLoaded());
        // Facebook's banner fills, so one ad view lands in the container.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.nativeAd)).getChildCount());
    }

    @Test
    public void nativeAdFallsBackToAdMobThenInHouse() {
        // When Facebook has no ad, the AdMob native view is shown and the in-house image stays
        // hidden.
        AdSettings.noFill = true;
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.imgFreeApp1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nativefullAdd).getVisibility());

        MobileAds.noFill = true;
        open();
        // When AdMob also has no ad and there are no in-house records, the container stays empty.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.nativeAd)).getChildCount());
        SplashActivityTest.addInHouseRecord(activity);
        open();
        // After an in-house record exists, a fresh activity shows it along with its image.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.nativeAd)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgFreeApp1).getVisibility());
    }

    @Test
    public void backClosesTheScreenAndTogglesStartAppsBackAd() {
        // flag is static and survives activities, so it gets a known starting value. Each back
        // press finishes the screen and flips flag, false to true and then back.
        ADCommon.flag = false;
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ADCommon.flag);
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(ADCommon.flag);
    }
}
