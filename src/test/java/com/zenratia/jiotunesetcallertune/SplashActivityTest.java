/*
 * Exercises SplashActivity under Robolectric: the routing that fires after 5 seconds, the
 * no-internet notice raised when the reachability probe fails, and the interstitial chain of
 * AdMob, then StartApp, then the in-house dialog. The AsyncTask executor is replaced so that
 * probes wait in a list until probeFails runs them. Outcomes depend on in-house records, the
 * active network, the no-fill switches and the stored first-run preference.
 */
package com.zenratia.jiotunesetcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ads.moreapp.Dialog.NoInternetConnections;
import com.ads.moreapp.InterstitialAdsDesign.D05InterstitialAds;
import com.ads.moreapp.adapter.OurAppDatabaseAdapter;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zenratia.jiotunesetcallertune.Add.AppPrefs;
import com.zenratia.jiotunesetcallertune.Intro.Screen1;
import com.zenratia.jiotunesetcallertune.Intro.Screen2;
import com.zenratia.jiotunesetcallertune.Intro.Skip;
import com.zenratia.jiotunesetcallertune.Intro.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash, its no-internet notice, its routing and its ad fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Queued probes are collected here instead of running, so each test decides whether a probe
     * completes and when.
     */
    private final List<Runnable> probes = new ArrayList<>();

    @Before
    public void setUp() {
        // The reachability probe waits, as when online, until probeFails runs it.
        ShadowPausedAsyncTask.overrideExecutor(probes::add);
    }

    /** Runs the waiting probe; surefire points it at a closed local port, so it fails. */
    private void probeFails() {
        probes.forEach(Runnable::run);
        probes.clear();
        // Running a probe posts its result to the main thread, which the idle then delivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MobileAds.noFill = false;
        AdSettings.noFill = false;
        // These static no-fill switches are cleared so they do not carry over into later tests.
        StartAppSDK.noFill = false;
    }

    static void addInHouseRecord(Context context) {
        ContentValues values = new ContentValues();
        values.put("package_name", "com.example.other");
        // One row holding only a package name is enough for the in-house list to count as
        // non-empty.
        new OurAppDatabaseAdapter(context).getWritableDatabase().insert(OurAppDatabaseAdapter.TABLE, null, values);
    }

    /** Starts the splash as the launcher does and runs past its 5 seconds. */
    private Activity splash() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup runs through resume; 5 seconds of main-looper time fires the splash's delayed
        // routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The class name of the screen the activity started next, or null. */
    static String next(Activity activity) {
        // Taking the intent removes it from the queue, so a second call returns null unless
        // something else was started in between.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startOpensTheLayoutAndTheAdSdks() {
        Activity activity = splash();
        // The splash's title is the first child of the content view.
        TextView title = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // After the splash has run, the AdMob interstitial it preloaded has finished loading.
        assertTrue(FullScreenAd.interstitialAd.isLoaded());
    }

    @Test
    public void noInternetNoticeLeadsToStartActivityByCloseOrBack() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        probeFails();
        // The notice, not the 5-second routing, leads on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next(activity));
        Dialog notice = ShadowDialog.getLatestDialog();
        // A failed probe on a splash that is still open shows the notice.
        assertTrue(notice instanceof NoInternetConnections && notice.isShowing());
        clickClose(notice);
        assertEquals(StartActivity.class.getName(), next(activity));
        // Closing the notice starts StartActivity and finishes the splash.
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        probeFails();
        notice = ShadowDialog.getLatestDialog();
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key on the notice leads to the same route.
        assertEquals(StartActivity.class.getName(), next(activity));
    }

    private static void clickClose(Dialog dialog) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Both dialogs place their close control as the second child of their root layout, which
        // this lookup depends on.
        layout.getChildAt(1).performClick();
    }

    @Test
    public void routingWithoutRecordsOrNetwork() {
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A splash left by back and destroyed before its timer fires starts nothing.
        assertNull(next(left.get()));

        assertEquals(StartActivity.class.getName(), next(splash()));
        // A probe that fails after the splash has routed shows no notice.
        probeFails();
        assertNull(ShadowDialog.getLatestDialog());

        addInHouseRecord(context);
        // With no active network, isConnectingToInternet returns false. With an in-house record,
        // the splash then routes to Skip, and the first-run preference is stored as "false".
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Skip.class.getName(), next(splash()));
        assertEquals("false", new AppPrefs(context).getIsFirstTimeLoading());
    }

    @Test
    public void adMobInterstitialLeadsFirstRunToScreen1ThenSkip() {
        addInHouseRecord(context);
        // Without the AdMob ad the routing would stop at the in-house dialog.
        StartAppSDK.noFill = true;
        // The first splash in this test is a first run and goes to Screen1. The second sees the
        // stored preference and goes to Skip.
        assertEquals(Screen1.class.getName(), next(splash()));
        assertEquals(Skip.class.getName(), next(splash()));
    }

    @Test
    public void startAppInterstitialWhenAdMobHasNoAd() {
        addInHouseRecord(context);
        MobileAds.noFill = true;
        // StartApp's interstitial fills in for AdMob; a first run still reaches Screen1 and marks
        // itself done.
        assertEquals(Screen1.class.getName(), next(splash()));
        assertEquals("false", new AppPrefs(context).getIsFirstTimeLoading());
    }

    @Test
    public void inHouseInterstitialWhenNoNetworkHasAnAd() {
        addInHouseRecord(context);
        MobileAds.noFill = true;
        StartAppSDK.noFill = true;
        Activity activity = splash();
        Dialog ad = ShadowDialog.getLatestDialog();
        // With neither network offering an ad, the in-house dialog is shown.
        assertTrue(ad instanceof D05InterstitialAds && ad.isShowing());
        clickClose(ad);
        // On a first run, closing that dialog leads to Screen2.
        assertEquals(Screen2.class.getName(), next(activity));

        activity = splash();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // On the next run, back on the dialog leads to Skip.
        assertEquals(Skip.class.getName(), next(activity));
    }

    @Test
    public void introScreensLeadOnToMainActivity() {
        // Each pair is a screen and the screen its next button must open; every screen must also
        // finish itself.
        Class<?>[][] steps = {{StartActivity.class, MainActivity.class}, {Screen1.class, Screen2.class},
                {Screen2.class, Skip.class}, {Skip.class, MainActivity.class}};
        for (Class<?>[] step : steps) {
            Activity screen = Robolectric.buildActivity(step[0].asSubclass(Activity.class)).setup().get();
            screen.findViewById(R.id.next).performClick();
            assertEquals(step[1].getName(), next(screen));
            assertTrue(screen.isFinishing());
        }
    }
}
