/*
 * Shows a splash layout, starts the StartApp, Facebook and AdMob SDKs, and after five seconds
 * picks the next screen. CheckData opens StartActivity directly when the database adapter reports
 * no record. Otherwise it tries an AdMob interstitial, falls back to a StartApp ad and then to the
 * in-house dialog, and their close handlers open Skip or a first-run screen according to the
 * stored first-time flag. At the same time, isInternetWorking probes the network and, if that
 * fails, cancels the timer and shows a no-internet dialog leading to StartActivity. The static
 * appPrefs, set in CheckData, is read by the ad callbacks.
 */
package com.zenratia.jiotunesetcallertune.Intro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.moreapp.Dialog.NoInternetConnections;
import com.ads.moreapp.InterstitialAdsDesign.D05InterstitialAds;
import com.ads.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.ads.moreapp.adapter.OurAppDatabaseAdapter;
import com.ads.moreapp.utils.SDKInitForServerData;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenratia.jiotunesetcallertune.Add.ADCommon;
import com.zenratia.jiotunesetcallertune.Add.AppPrefs;
import com.zenratia.jiotunesetcallertune.FullScreenAd;
import com.zenratia.jiotunesetcallertune.R;
import com.zenratia.jiotunesetcallertune.StartActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.net.HttpURLConnection;
import java.net.URL;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static so the anonymous ad listeners can read it; within this class displayAdMobInAd is
     * called only from CheckData after this is assigned, so the ad callbacks see it set.
     */
    public static AppPrefs appPrefs;
    private InterstitialAd interstitial;
    /**
     * Kept in a field so the receive callback in StartAppLoadAds can call showAd on the same
     * instance that loaded the ad.
     */
    private static StartAppAd startAppAd;
    /**
     * Created on the main thread while the activity is constructed, so posted runnables run on the
     * main thread and may start activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The probe runs in the background alongside the 5-second timer. If it fails first, it
        // cancels CheckData and opens its own dialog that leads to StartActivity.
        new isInternetWorking().execute();
        // The instance is not kept, so any work it does happens from its constructor.
        new SDKInitForServerData(SplashActivity.this, "com.zenratia.jiotunesetcallertune", "61");

        // Ad Loading - Start App
        StartAppSDK.init(this, ADCommon.startAppKey, true);
        //Facebook
        FacebookSdk.setApplicationId(ADCommon.facebook_app_id);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(getApplication());
        // Registers a fixed device id with the Facebook Audience Network as a test device.
        AdSettings.addTestDevice("428e1078-ed42-4919-bc0c-191fd7d1d1c6");

        // AdMob - Banner & IntentAd
        MobileAds.initialize(this);
        FullScreenAd.loadInterstitialAd(this);

        // Turns off StartApp's own splash and automatic interstitials, so its ads appear here only
        // through StartAppLoadAds.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // CheckData runs once, 5000 ms after creation, on the main thread, unless the splash is
        // destroyed or the no-internet dialog shows first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckData();
            }
        }, 5000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message for this handler, which here is
        // the delayed CheckData post, so no routing starts from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs from the 5-second post. When getRecordFoundOrNot returns 0, it opens StartActivity with
     * no ad. Any other value sets appPrefs and then either shows an ad, whose callbacks route
     * later, or opens Skip at once when ADCommon reports no connection.
     */
    private void CheckData() {
        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(this);
        if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0) {
            appPrefs = new AppPrefs(this);

            try {
                if (ADCommon.isConnectingToInternet(this)) {
                    displayAdMobInAd();
                    // call Admob Intent Ad
                } else {
                    startActivity(new Intent(getApplicationContext(), Skip.class));
                    finish();
                    // finish() only schedules the activity's end, so this write still runs; the
                    // stored "false" makes later ad closes route to Skip.
                    appPrefs.setIsFirstTimeLoading("false");
                }
            } catch (Exception e) {
                // An exception here is only printed, and no screen is opened from this call.
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }

    }

    /**
     * Builds an AdMob interstitial with a test-device request and shows it as soon as it loads.
     * The listener routes on close and, on load failure, hands over to StartAppLoadAds, so the
     * fallback order is AdMob, then StartApp, then the in-house dialog.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getApplicationContext());
            interstitial.setAdUnitId(ADCommon.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("8B4050CC1AF20213DF5A0661CE42FA64")
                    .build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Any stored value other than "", " ", "isFirstTimeLoading" or "true" counts
                    // as a return visit. For example, "false" opens Skip, while "true" opens
                    // Screen1 and then stores "false", so the next run takes the Skip path.
                    if (!appPrefs.getIsFirstTimeLoading().equals("") && !appPrefs.getIsFirstTimeLoading().equals(" ") && !appPrefs.getIsFirstTimeLoading().equals("isFirstTimeLoading") && !appPrefs.getIsFirstTimeLoading().equals("true")) {
                        startActivity(new Intent(getApplicationContext(), Skip.class));
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), Screen1.class));
                        finish();
                        appPrefs.setIsFirstTimeLoading("false");
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Failure does not route by itself; leaving the splash now depends on the
                    // StartApp ad's callbacks.
                    StartAppLoadAds();
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    // Shown as soon as it loads, so it appears right after the splash, and
                    // onAdClosed does the routing.
                    interstitial.show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Initializes StartApp again, loads one ad into the static startAppAd and shows it when it
     * arrives; hiding it routes with the same flag rule as the AdMob close. If no ad arrives, the
     * in-house D05InterstitialAds dialog is tried instead.
     */
    private void StartAppLoadAds() {
        StartAppSDK.init(this, ADCommon.startAppKey, true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            // Ad has been received and can be shown
            @Override
            public void onReceiveAd(Ad receivedAd) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        if (!appPrefs.getIsFirstTimeLoading().equals("") && !appPrefs.getIsFirstTimeLoading().equals(" ") && !appPrefs.getIsFirstTimeLoading().equals("isFirstTimeLoading") && !appPrefs.getIsFirstTimeLoading().equals("true")) {
                            startActivity(new Intent(getApplicationContext(), Skip.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), Screen1.class));
                            finish();
                            appPrefs.setIsFirstTimeLoading("false");
                        }
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        Log.e("Start", "adDisplayed");
                    }

                    // No routing happens here; leaving the splash depends on adHidden.
                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }
                });
            }

            // Failed to receive an ad
            @Override
            public void onFailedToReceiveAd(Ad failedAd) {
                Log.e("Start", "onFailedToReceiveAd");
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(SplashActivity.this);
                // The in-house dialog is shown only when the adapter reports a record; with 0,
                // this callback only logs.
                if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0) {
                final D05InterstitialAds interstitialAds =new D05InterstitialAds(SplashActivity.this);
                interstitialAds.setCanceledOnTouchOutside(false);
                interstitialAds.setAnimationEnable(true);
                interstitialAds.setOnCloseListener( new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onAdsClose() {
                        interstitialAds.dismiss();
                        if (!appPrefs.getIsFirstTimeLoading().equals("") && !appPrefs.getIsFirstTimeLoading().equals(" ") && !appPrefs.getIsFirstTimeLoading().equals("isFirstTimeLoading") && !appPrefs.getIsFirstTimeLoading().equals("true")) {
                            startActivity(new Intent(getApplicationContext(), Skip.class));
                            finish();
                        } else {
                            // On this path a first run opens Screen2, not the Screen1 used by the
                            // AdMob and StartApp close handlers.
                            startActivity(new Intent(getApplicationContext(), Screen2.class));
                            finish();
                            appPrefs.setIsFirstTimeLoading("false");
                        }}
                    });

                interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Matching only ACTION_UP makes one Back press route once, instead of once
                        // for the down event and again for the up event.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            interstitialAds.dismiss();
                            // This is the negation of the close listener's test with the branches
                            // swapped, so Back and close pick the same screen for any stored
                            // value.
                            if (appPrefs.getIsFirstTimeLoading().equals("") || appPrefs.getIsFirstTimeLoading().equals(" ") || appPrefs.getIsFirstTimeLoading().equals("isFirstTimeLoading") || appPrefs.getIsFirstTimeLoading().equals("true")) {
                                startActivity(new Intent(getApplicationContext(), Screen2.class));
                                finish();
                                appPrefs.setIsFirstTimeLoading("false");
                            } else {
                                startActivity(new Intent(getApplicationContext(), Skip.class));
                                finish();
                            }
                        }
                        // Returning false leaves the key event unconsumed, so the dialog's default
                        // key handling still runs.
                        return false;
                    }
                });
                interstitialAds.show();
                }
            }

        });
    }


    /**
     * Network probe run once from onCreate. Its parameters are unused, and its result is true only
     * when the request gets HTTP 200.
     */
    public class isInternetWorking extends AsyncTask<Boolean, Boolean, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {

            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("https://www.google.com/").openConnection());
                // Bounds the connect phase at 5000 ms; any exception, such as a timeout or an
                // unresolvable host, is caught below and reported as false.
                urlc.setConnectTimeout(5000);
                urlc.connect();
                // Any status other than 200, such as 500, counts as no internet.
                boolean check = (urlc.getResponseCode() == 200);
                urlc.disconnect();
                return check;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // aBoolean is never null, because doInBackground returns only true or false. A splash
            // that has already routed and finished shows no dialog.
            if (!aBoolean && !isFinishing()) {
                handler.removeCallbacksAndMessages(null);
                // Close and Back both dismiss the dialog and open StartActivity, the same screen
                // CheckData uses when no record is found, without touching the first-time flag.
                final NoInternetConnections noInternetDialog =new NoInternetConnections(SplashActivity.this);
                noInternetDialog.setCanceledOnTouchOutside(false);
                noInternetDialog.setAnimationEnable(true);
                noInternetDialog.setOnCloseListener( new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onAdsClose() {
                        noInternetDialog.dismiss();
                        Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                        startActivity(intent);
                        finish();

                    }

                });

                noInternetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // As in the ad dialog, only ACTION_UP routes, so one press opens
                        // StartActivity once, and returning false keeps the default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            noInternetDialog.dismiss();
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            startActivity(intent);
                            finish();

                        }
                        return false;
                    }
                });
                noInternetDialog.show();


            }
        }
    }
}
