/*
 * Hosts the app's single screen: a bottom bar and a radial boom menu swap fragments into the
 * frameLay container, and a static currentFrag name picks the starting tab when the activity is
 * created fresh. onCreate builds two Retrofit clients, then fetches the verse and the day's five
 * prayer times; the answers are saved through Constants and turned into alarms by
 * NotificationManagerClass. Two periodic WorkManager jobs are enqueued under unique names. A
 * connectivity monitor opens a retry dialog when the link drops. A counter kept in preferences
 * decides when an interstitial ad from one of two ad networks is shown.
 */
package com.welroro.ramadan.calendar.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.androidstudy.networkmanager.Tovuti;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel.CityPrayerMainModel;
import com.welroro.ramadan.calendar.alldatamodel.DailyVerse;
import com.welroro.ramadan.calendar.fragments.AboutUsFragment;
import com.welroro.ramadan.calendar.fragments.ConverterFragment;
import com.welroro.ramadan.calendar.fragments.DualCalendarFragment;
import com.welroro.ramadan.calendar.fragments.HomeFragment;
import com.welroro.ramadan.calendar.fragments.MonthlyPrayerTimingsFragment;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.AudioAllahNamesFragment;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.DetailNameFragment;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.MenuAllahsNamesFragment;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.NintyNineNamesFragment;
import com.welroro.ramadan.calendar.fragments.PrayerTimingsFragment;
import com.welroro.ramadan.calendar.fragments.RamzanCalendarFragment;
import com.welroro.ramadan.calendar.fragments.TasbeehCounterFragment;
import com.welroro.ramadan.calendar.utils.ActivityStepsPreferences;
import com.welroro.ramadan.calendar.utils.BuilderManager;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.FancyUtilsClass;
import com.welroro.ramadan.calendar.utils.NetworkUtil;
import com.welroro.ramadan.calendar.utils.NotificationManagerClass;
import com.welroro.ramadan.calendar.utils.NotificationWorkerSurah;
import com.welroro.ramadan.calendar.utils.RestDbApi;
import com.welroro.ramadan.calendar.utils.RestDbApiVerse;
import com.welroro.ramadan.calendar.utils.SurahWorker;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    /**
     * Last fragment chosen by either menu. Both listeners write it and then commit it into
     * frameLay, so its value is whatever the latest selection built.
     */
    private Fragment fragment,fragmentSecond;
    RestDbApi restDbApi;
    RestDbApiVerse restDbApiVerse;
    Retrofit retrofit, retrofitVerse;
    private static final int NOTIFICATION_REMINDER_NIGHT = 9;
    /**
     * Static, so it outlives activity recreation within the same process. The bottom bar listener
     * updates it, and onCreate reads it only when savedInstanceState is null to pick the tab to
     * select.
     */
    public static String currentFrag = "HomeFragment";
    /**
     * True between onResume and onPause. showNoInternetDialogue builds its dialog only while this
     * is true, so a dropped connection while paused shows nothing.
     */
    private boolean isRunning= false;
    private InterstitialAd admobInterstiitalAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * progressDialog tracks the prayer-time request and is the one the no-internet dialog hides;
     * verseProgressDialog is set in getData for the verse request.
     */
    private ProgressDialog progressDialog, verseProgressDialog;
    FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Objects.requireNonNull(getSupportActionBar()).hide();
        // Created before the connectivity monitor starts, because the monitor's callback can run
        // showNoInternetDialogue, which hides this dialog.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMax(100);
        progressDialog.setTitle("Loading");
        loadFbInterstitial();
        // Runs on each connectivity change. It stores the state first, so the check below and the
        // retry button in showNoInternetDialogue read the fresh value.
        Tovuti.from(this).monitor((type, isConnected, isFast) -> {
            Constants.set_connectivity_status(MainActivity.this,isConnected);
            Log.d("isConnected",String.valueOf(isConnected));
            if (!Constants.get_connectivity_status(MainActivity.this))
            {
                showNoInternetDialogue();
            }
        });

        // Both clients must exist before getData and getDataofPrayers below, which enqueue calls
        // on them.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.aladhan.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restDbApi = retrofit.create(RestDbApi.class);



        retrofitVerse = new Retrofit.Builder()
                .baseUrl("https://api.mp3quran.net/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restDbApiVerse = retrofitVerse.create(RestDbApiVerse.class);


        // KEEP leaves an existing job with this name in place, so running onCreate again does not
        // restart the 15-minute schedule.
        scheduleWork("mywork");

        // getData runs before anything can destroy the activity because it sets
        // verseProgressDialog, which onDestroy dismisses without a null check.
        getData();
        // The date argument is only logged; the request itself uses the city, country and fiqa ID
        // stored in Constants.
        getDataofPrayers(getCurrentDtae(),Constants.get_fiqa_ID(MainActivity.this));

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        BoomMenuButton bmb = findViewById(R.id.bmb);
        // Adds one button builder per piece of the menu's place layout, so the button count
        // follows that enum.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++)
            bmb.addBuilder(BuilderManager.getTextOutsideCircleButtonBuilderWithDifferentPieceColor());
        bmb.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton)
            {
                // Indexes 5 to 7 open another app or a share sheet and leave the screen as it is.
                if (index == 0) {
                    fragment = new RamzanCalendarFragment();
                } else if (index == 1) {
                    fragment = new PrayerTimingsFragment();
                } else if (index == 2) {
                    fragment = new TasbeehCounterFragment();
                } else if (index == 3) {

                    // fragment is reassigned on the next line. The shared commit at the end of the
                    // chain therefore puts a DualCalendarFragment into frameLay, after
                    // fragmentSecond's own transaction.
                    fragment = new ConverterFragment();

                    fragment = new DualCalendarFragment();
                    fragmentSecond = new DualCalendarFragment();
                    fragmentManager.beginTransaction().replace(R.id.frameLay, fragmentSecond).commit();

                } else if (index == 4) {
                    fragment = new MenuAllahsNamesFragment();

                } else if (index == 5) {
                    Log.d("pkgname",""+getPackageName());
                    // A device without a store app has nothing to open this with.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }


                } else if (index == 6) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
                    startActivity(intent);
                } else if (index == 7) {
                    shareApp(MainActivity.this);
                } else if (index == 8) {
                    fragment = new AboutUsFragment();
                }
                // Skips only indexes 5 to 7. Every other index commits fragment, which indexes 0
                // to 4 and 8 have just replaced.
                if (index < 5 || index > 7)
                    fragmentManager.beginTransaction().replace(R.id.frameLay, fragment).commit();
            }



            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillHide() {
                // Each check calls getVisibleFragment again and hides the extra frame that belongs
                // to that fragment type. A type with no check leaves the layout as it is.
                if (getVisibleFragment() instanceof HomeFragment) {
                    findViewById(R.id.dblframhome).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof RamzanCalendarFragment) {
                    findViewById(R.id.dblfram_cal).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof PrayerTimingsFragment) {
                    findViewById(R.id.dblframprayer).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof AudioAllahNamesFragment) {
                    findViewById(R.id.dblframaudio).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof MenuAllahsNamesFragment) {
                    findViewById(R.id.dblframnamemenu).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof NintyNineNamesFragment) {
                    findViewById(R.id.dblframnames).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof ConverterFragment) {
                    findViewById(R.id.dblframconvrtr).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof DetailNameFragment) {
                    findViewById(R.id.dblframdetail).setVisibility(View.GONE);
                }

                if (getVisibleFragment() instanceof DualCalendarFragment) {
                    findViewById(R.id.dblfram_dual_cal).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof MonthlyPrayerTimingsFragment)
                {
                    findViewById(R.id.dblframmonth).setVisibility(View.GONE);
                }
                if (getVisibleFragment() instanceof TasbeehCounterFragment) {
                    findViewById(R.id.dblframtsbeelcountr).setVisibility(View.GONE);
                }

            }

            @Override
            public void onBoomWillShow() {
                // Each time the menu opens, the call counts toward the next interstitial before
                // the frame for the current fragment is shown again.
                showAd();
                // Mirrors onBoomWillHide, making visible the same frame for the fragment on
                // screen.
                if (getVisibleFragment() instanceof HomeFragment) {
                    findViewById(R.id.dblframhome).setVisibility(View.VISIBLE);
                }

                if (getVisibleFragment() instanceof RamzanCalendarFragment) {
                    findViewById(R.id.dblfram_cal).setVisibility(View.VISIBLE);
                }

                if (getVisibleFragment() instanceof PrayerTimingsFragment) {
                    findViewById(R.id.dblframprayer).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof AudioAllahNamesFragment) {
                    findViewById(R.id.dblframaudio).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof MenuAllahsNamesFragment) {
                    findViewById(R.id.dblframnamemenu).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof NintyNineNamesFragment) {
                    findViewById(R.id.dblframnames).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof ConverterFragment) {
                    findViewById(R.id.dblframconvrtr).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof DetailNameFragment) {
                    findViewById(R.id.dblframdetail).setVisibility(View.VISIBLE);
                }

                if (getVisibleFragment() instanceof DualCalendarFragment) {
                    findViewById(R.id.dblfram_dual_cal).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof MonthlyPrayerTimingsFragment)
                {
                    findViewById(R.id.dblframmonth).setVisibility(View.VISIBLE);
                }
                if (getVisibleFragment() instanceof TasbeehCounterFragment) {
                    findViewById(R.id.dblframtsbeelcountr).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomDidShow() {

            }


        });
        // setSelectedItemId in onCreate and setHomeItem both run this listener. A programmatic tab
        // change therefore also builds a new fragment and counts toward an ad.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {

            int id = item.getItemId();
            showAd();
            if (id == R.id.home) {
                fragment = new HomeFragment();
                currentFrag = "HomeFragment";
            } else if (id == R.id.pryrtim) {
                fragment = new PrayerTimingsFragment();
                currentFrag = "PrayerTimingsFragment";
            } else if (id == R.id.islamiccal) {
                fragment = new RamzanCalendarFragment();
                currentFrag = "RamzanCalendarFragment";
            }
            // replace drops the previous fragment from frameLay. No back stack entry is added, so
            // Back is handled only by onBackPressed.
            fragmentManager.beginTransaction().replace(R.id.frameLay, fragment).commit();
            return true;
        });
        // A restored activity keeps the fragments the FragmentManager recreated, so a tab is
        // selected only on a fresh start.
        if (savedInstanceState == null) {
            switch (currentFrag) {
                case "HomeFragment":
                    bottomNavigation.setSelectedItemId(R.id.home);
                    break;
                case "PrayerTimingsFragment":
                    bottomNavigation.setSelectedItemId(R.id.pryrtim);
                    break;
                case "RamzanCalendarFragment":
                    bottomNavigation.setSelectedItemId(R.id.islamiccal);
                    break;
                // The dual calendar name maps to the prayer-times tab, since the bottom bar has no
                // item of its own for it.
                case "DualCalendarFragment":
                    bottomNavigation.setSelectedItemId(R.id.pryrtim);
                    break;
            }


        }
    }


    /**
     * Shows progressDialog and asks the prayer-time API for today's timings. On a successful
     * answer it saves the five times and sets an alarm for each prayer whose toggle is on. The
     * last startAlarm argument differs per prayer, 0 to 4 from Fajr to Isha. A failed or
     * unsuccessful call leaves the dialog open with its title changed.
     */
    private void getDataofPrayers(String date, String fiqaid)
    {
        Log.d("getData",date+" "+fiqaid);
        // The "8" is passed as is; the fiqa ID comes from the caller.
        Call<CityPrayerMainModel> call = restDbApi.prayTimes(Constants.get_crnt_city(MainActivity.this),Constants.get_crnt_country(MainActivity.this),"8",fiqaid);

        progressDialog.show();
        call.enqueue(new Callback<CityPrayerMainModel>() {
            @Override
            public void onResponse(Call<CityPrayerMainModel> call, Response<CityPrayerMainModel> response)
            {
                // body() is read before the status check. For a successful answer,
                // Objects.requireNonNull below throws if the body is null, and the callback does
                // not catch it.
                CityPrayerMainModel list = response.body();
                if (response.isSuccessful())
                {
                    progressDialog.dismiss();
                    Constants.set_fajr_time(MainActivity.this, Objects.requireNonNull(list).getData().getTimings().getFajr());
                    Constants.set_zuhr_time(MainActivity.this, list.getData().getTimings().getDhuhr());
                    Constants.set_asar_time(MainActivity.this, list.getData().getTimings().getAsr());
                    Constants.set_maghrib_time(MainActivity.this, list.getData().getTimings().getMaghrib());
                    Constants.set_isha_time(MainActivity.this, list.getData().getTimings().getIsha());

                    Log.d("FajrPrayer", Constants.get_fajr_time(MainActivity.this) + Constants.get_zuhr_time(MainActivity.this) + Constants.get_asar_time(MainActivity.this) + Constants.get_maghrib_time(MainActivity.this) + Constants.get_isha_time(MainActivity.this));
                    // These five epoch values are only logged. The alarms below are built from the
                    // hour and minute parsed out of the stored strings.
                    long[] timeMillis = {
                            getMillis(Constants.get_fajr_time(MainActivity.this)),
                            getMillis(Constants.get_zuhr_time(MainActivity.this)),
                            getMillis(Constants.get_asar_time(MainActivity.this)),
                            getMillis(Constants.get_maghrib_time(MainActivity.this)),
                            getMillis(Constants.get_isha_time(MainActivity.this))
                    };
                    Log.d("timeMillis", timeMillis[0] + " " + timeMillis[1] + " " + timeMillis[2] + " " + timeMillis[3] + " " + timeMillis[4]);

                    NotificationManagerClass nmc = new NotificationManagerClass();
                    if (Constants.get_fajr_toggle(MainActivity.this)) {
                        // For a stored Fajr time of "05:12", this sets an alarm for hour 5, minute
                        // 12.
                        nmc.startAlarm(true, MainActivity.this, get_hour_substring(Constants.get_fajr_time(MainActivity.this)), get_mnt_substring(Constants.get_fajr_time(MainActivity.this)), 0, 0);
                    }

                    if (Constants.get_zuhr_toggle(MainActivity.this)) {
                        nmc.startAlarm(true, MainActivity.this, get_hour_substring(Constants.get_zuhr_time(MainActivity.this)), get_mnt_substring(Constants.get_zuhr_time(MainActivity.this)), 0, 1);
                    }
                    if (Constants.get_asar_toggle(MainActivity.this)) {
                        nmc.startAlarm(true, MainActivity.this, get_hour_substring(Constants.get_asar_time(MainActivity.this)), get_mnt_substring(Constants.get_asar_time(MainActivity.this)), 0, 2);
                    }

                    if (Constants.get_maghrib_toggle(MainActivity.this)) {
                        nmc.startAlarm(true, MainActivity.this, get_hour_substring(Constants.get_maghrib_time(MainActivity.this)), get_mnt_substring(Constants.get_maghrib_time(MainActivity.this)), 0, 3);
                    }

                    if (Constants.get_isha_toggle(MainActivity.this)) {
                        nmc.startAlarm(true, MainActivity.this, get_hour_substring(Constants.get_isha_time(MainActivity.this)), get_mnt_substring(Constants.get_isha_time(MainActivity.this)), 0, 4);
                    }
                    }
                else {
                    // The dialog stays on screen; only its title changes.
                    progressDialog.setTitle("Network Failure");
                }
            }

            @Override
            public void onFailure(Call<CityPrayerMainModel> call, Throwable t) {
                progressDialog.setTitle("Network Failure");
                Log.d("ErrorMsg",""+t.getMessage());
            }
        });
    }

    /**
     * Parses an "HH:mm" string against the formatter's default date, the epoch day in the device
     * time zone, so the result is that time of day measured from the epoch. In a UTC zone, "05:30"
     * gives 5.5 × 3,600,000 = 19,800,000. Parsing reads from the start of the string, so text
     * after the minutes is ignored. A string that does not start with a time returns 0 after the
     * stack trace is printed.
     */
    public long getMillis(String timeWithHours) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        long millis = 0;
        try {
            Date d1 = formatter.parse(timeWithHours);
            millis = d1.getTime();
            System.out.println("Date in milli :: " + millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Selecting the item runs the bottom bar listener, which loads a HomeFragment. The activity
     * passed in must contain the bottom_navigation view.
     */
    public static void setHomeItem(Activity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds a plain-text share with the app name as subject and a store link made from the
     * package name, then opens a chooser. Any exception, such as no app to handle it, is dropped
     * silently.
     */
    private void shareApp(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            context.startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the current Unix time in whole seconds as text: 1,234,567,890,123 ms becomes
     * "1234567890". The empty initial value would be returned only if the conversion threw.
     */
    private String getCurrentDtae()
    {
        String crntTimeStamp="";

        try {

            crntTimeStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            Log.d("crntTimeStamp",""+crntTimeStamp);

        }
        catch (Exception e)
        {

        }
        return crntTimeStamp;
    }
    /**
     * Expects a zero-padded "HH:mm" string; characters 0 to 1 give the hour, so "05:30" gives 5. A
     * shorter string throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    private int get_hour_substring(String timing) {
        return Integer.parseInt(timing.substring(0, 2));
    }

    /**
     * Characters 3 to 4 give the minute, so "05:30" gives 30. The same format rules as for the
     * hour apply.
     */
    private int get_mnt_substring(String timing) {
        return Integer.parseInt(timing.substring(3, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the connectivity callbacks, so they no longer reach this activity after it is
        // gone.
        Tovuti.from(this).stop();
        // Closes the loading dialogs with the window they belong to, so an answer that comes
        // later does not dismiss them on a window that is gone.
        progressDialog.dismiss();
        verseProgressDialog.dismiss();
        super.onDestroy();
        if(fbInterstitialAd!=null)
        {
            fbInterstitialAd.destroy();
        }
    }

    /**
     * Returns the first fragment in the manager's list that reports isVisible(), or null when none
     * does. Callers test it with instanceof, which is false for null.
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        for (Fragment fragment : fragmentManager.getFragments()) {

            if (fragment != null && fragment.isVisible()) {

                return fragment;
            }

        }

        return null;
    }
    /**
     * Hides the prayer-time dialog and builds a retry dialog. Retry rechecks the stored
     * connectivity flag. When online, it replaces the visible fragment with a fresh instance of
     * the same type. When still offline, it calls itself to offer the dialog again. For fragment
     * types not listed, f stays null and nothing is replaced. The negative button finishes the
     * activity.
     */
    void showNoInternetDialogue()
    {
        Log.d("conn234",""+Constants.get_connectivity_status(MainActivity.this));
        FancyUtilsClass.hideProgress(progressDialog);
        FancyGifDialog.Builder builder = FancyUtilsClass.showNointernetConnectionError(MainActivity.this);

        builder.OnPositiveClicked(() ->
        {
            if (Constants.get_connectivity_status(MainActivity.this)) {
                Fragment f = null;

                FancyUtilsClass.hideProgress(progressDialog);
                if (getVisibleFragment() instanceof HomeFragment) {
                    f = new HomeFragment();
                }
                if (getVisibleFragment() instanceof PrayerTimingsFragment) {
                    f = new PrayerTimingsFragment();
                }
                if (getVisibleFragment() instanceof RamzanCalendarFragment) {
                    f = new RamzanCalendarFragment();
                }
                if (getVisibleFragment() instanceof DualCalendarFragment) {
                    f = new DualCalendarFragment();
                }
                if (getVisibleFragment() instanceof NintyNineNamesFragment) {
                    f = new NintyNineNamesFragment();
                }
                if (getVisibleFragment() instanceof MonthlyPrayerTimingsFragment)
                {
                    f = new MonthlyPrayerTimingsFragment();
                }
                if (getVisibleFragment() instanceof DetailNameFragment) {
                    f = new DetailNameFragment();
                }

                if (f != null) {
                    FancyUtilsClass.hideProgress(progressDialog);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // A newly built fragment has no tag yet, so the replace is made without one.
                    ft.replace(R.id.frameLay, f, f.getTag());
                    ft.commit();

                }
            } else {

                showNoInternetDialogue();
            }
        })
                .OnNegativeClicked(MainActivity.this::finish);
        // The dialog is built only while the activity is resumed. The retry path also returns
        // here, so a retry made during a pause ends with no dialog.
        if (isRunning)
            builder.build();


    }

    @Override
    public void onBackPressed()
    {
        // The activity closes only when the home tab is selected and a HomeFragment is on screen.
        // From any other fragment, even one opened by the boom menu while the home tab stays
        // selected, Back returns to home first.
        if (R.id.home == ((BottomNavigationView)findViewById(R.id.bottom_navigation)).getSelectedItemId() && getVisibleFragment() instanceof HomeFragment)
        {
            super.onBackPressed();
        } else
            setHomeItem(this);
    }


    /**
     * The counter is kept in preferences, so it survives restarts. Values 0 to 4 are raised by
     * one; at 5 it resets to 0 and shows a loaded interstitial, preferring the Facebook ad over
     * AdMob. Starting from 0, the sixth call is the one that shows an ad. If neither ad is ready,
     * that turn passes without one.
     */
    private void showAd() {
        int adCounter=ActivityStepsPreferences.getPreferences(MainActivity.this).getAdCounter();
        if(adCounter<5)
        {
            adCounter=adCounter+1;
            ActivityStepsPreferences.getPreferences(MainActivity.this).setAdCounter(adCounter);

        }
        else
        {
            adCounter=0;
            ActivityStepsPreferences.getPreferences(MainActivity.this).setAdCounter(adCounter);

            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded())
            {
                fbInterstitialAd.show();

            } else if (admobInterstiitalAd != null && admobInterstiitalAd.isLoaded())
            {
                admobInterstiitalAd.show();
            }
            else {
                Log.d("adCounter", "TadCounter  " + adCounter);
            }
        }
    }
    /**
     * Creates the Facebook interstitial and attaches a listener that requests a fresh ad after
     * each dismissal and falls back to AdMob on an error. It then makes the first request.
     * onCreate calls it before any showAd call.
     */
    private void loadFbInterstitial()
    {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, getResources().getString(R.string.fb_interstitial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAGFB", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                // Interstitial dismissed callback
                Log.e("TAGFB", "Interstitial ad dismissed.");
                requestNewFbInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each load error builds a new AdMob interstitial in the field, so showAd can
                // still find a loaded ad from the other network.
                loadAdmobInterstitial();
                // Ad error callback
                Log.e("TAGFBB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAGFBB", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAGFBB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAGFBB", "Interstitial ad impression logged!");
            }
        };
        fbInterstitialAd.setAdListener(interstitialAdListener);

        requestNewFbInterstitial();
    }


    /**
     * Replaces the field with a new AdMob interstitial whose close handler requests the next ad,
     * then requests the first one.
     */
    private void loadAdmobInterstitial()
    {


        // Initialize an InterstitialAd.
        admobInterstiitalAd = new InterstitialAd(this);

        // Set the ad unit ID.
        admobInterstiitalAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));

        admobInterstiitalAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("admobInterstitialError","loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("admobInterstitialError","admobInterstitialError"+errorCode);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication()
            {
            }

            @Override
            public void onAdClosed()
            {
                // Code to be executed when the interstitial ad is closed.
                requestNewAdmobInterstitial();
            }
        });
        requestNewAdmobInterstitial();
    }

    /**
     * Loads only when NetworkUtil reports a connection; otherwise the call does nothing. The next
     * request then comes only after a close or, for AdMob, another Facebook error.
     */
    private void requestNewAdmobInterstitial()
    {
        if (NetworkUtil.getConnectivityStatus(MainActivity.this)) {

            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstiitalAd.loadAd(adRequest);
        }
    }
    /**
     * Loads only when NetworkUtil reports a connection; otherwise nothing is requested and no
     * listener callback follows.
     */
    private void requestNewFbInterstitial() {
        if (NetworkUtil.getConnectivityStatus(MainActivity.this)) {

            fbInterstitialAd.loadAd();
        }
    }

    /**
     * Enqueues a 24-hour NotificationWorkerSurah job under a unique name, with title and text
     * input keys. KEEP leaves an existing job of that name untouched. The observer is tied to this
     * activity's lifecycle and reads the output message once the observed request finishes.
     */
    private void setWorkManager() {
        Data data = new Data.Builder()
                .putString("title", "title")
                .putString("text", "text")
                .build();

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(NotificationWorkerSurah.class, 24, TimeUnit.HOURS)
                .setInputData(data)
                .addTag("dailyWorkRequest")
                .build();
        WorkManager.getInstance().enqueueUniquePeriodicWork("Wprkmanger", ExistingPeriodicWorkPolicy.KEEP, workRequest);
        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.getId())
                .observe(this, new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workInfo) {
                        if (workInfo != null) {
                            if (workInfo.getState().isFinished()) {
                                String result = workInfo.getOutputData().getString("outputmessage");
                            }
                        }
                    }
                });


    }

    /**
     * Requests the verse for the stored surah number under its own dialog. On success, it saves
     * the verse text and its language text in Constants. It also sets an alarm at 11:58 with a
     * last argument of 500, apart from the 0 to 4 used by the prayer alarms.
     */
    private void getData() {

        setWorkManager();
        // A separate local dialog that shadows the field. showNoInternetDialogue hides only the
        // field's dialog, so this one can stay visible. onDestroy closes it through
        // verseProgressDialog.
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        verseProgressDialog = progressDialog;
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.setTitle("Loading");
        progressDialog.show();

        int ver_position = Constants.get_surah_number(MainActivity.this);
        // The full URL is passed to the API interface. The surah parameter is fixed at 1, and the
        // stored number goes into the aya parameter.
        Call<DailyVerse> call1 = restDbApiVerse.DailyVerse("https://api.mp3quran.net/api/aya?surah=1&language=en&aya=" + ver_position);
        call1.enqueue(new Callback<DailyVerse>() {
            @Override
            public void onResponse(Call<DailyVerse> call, Response<DailyVerse> response) {
                DailyVerse dailyVerse = response.body();
                if (response.isSuccessful())
                {
                    Constants.set_Verse(MainActivity.this, dailyVerse.getAyahText());
                    Constants.set_Verse_Lang(MainActivity.this, dailyVerse.getAyahTextLang());

                    progressDialog.dismiss();

                    NotificationManagerClass nmc = new NotificationManagerClass();
                    nmc.startAlarm(true, MainActivity.this, 11, 58, 0, 500);


                } else {
                    // As with the prayer call, the dialog stays shown with a new title. The user
                    // can cancel it, since it was made cancelable.
                    progressDialog.setTitle("Network Failure");
                }
            }

            @Override
            public void onFailure(Call<DailyVerse> call, Throwable t) {
                progressDialog.setTitle("Network Failure");
            }
        });
    }

    /**
     * Static, so it needs no activity instance. Fifteen minutes is the shortest period WorkManager
     * accepts, and the one-millisecond initial delay lets the first run start almost at once. KEEP
     * means a second call with the same name leaves the running schedule in place.
     */
    public static void scheduleWork(String workName) {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(SurahWorker.class, 15, TimeUnit.MINUTES)
                .setInitialDelay(1, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance().enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

}
