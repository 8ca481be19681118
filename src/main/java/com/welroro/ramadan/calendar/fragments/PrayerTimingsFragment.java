/*
 * Shows today's five prayer times for the stored city and country, fetched from the aladhan.com
 * timings service through Retrofit, with a countdown to the next prayer that updates every second.
 * onCreateView wires the views, starts loading a Facebook interstitial and calls getPrayTimes. The
 * response fills prayersTimesArr with today-dated strings in DATE_FORMAT, which checktimings and
 * countDownStart compare against the clock. The fiqa and monthly buttons set the isChangeFiqa and
 * isMonthlytiming flags and then call showAd; the ad callbacks, or showAd itself when no ad is
 * loaded, read those flags to reload the times or open the monthly screen.
 */
package com.welroro.ramadan.calendar.fragments;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel.CityPrayerMainModel;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.MyView;
import com.welroro.ramadan.calendar.utils.NetworkUtil;
import com.welroro.ramadan.calendar.utils.NotificationManagerClass;
import com.welroro.ramadan.calendar.utils.RestDbApi;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also acts as the click listener for the five notification toggles, handled in onClick.
 */
public class PrayerTimingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Raw timing strings from the response; the substring helpers assume they start with a
     * two-digit hour, a separator and two-digit minutes, e.g. "05:12".
     */
    String string_fajr, string_zuhr, string_asar, string_maghrib, string_isha;
    /**
     * Index order is shared with prayersTimesArr and with the alarm ids in onClick: 0 Fajr, 1
     * Duhr, 2 Asar, 3 Maghrib, 4 Isha.
     */
    private String[] prayersNamesArr = {"Fajr", "Duhr", "Asar", "Maghrib", "Isha"};
    /**
     * Bound to the looper of the thread that constructs the fragment, so the countdown runnable
     * executes there and updates text_remainingTime from it.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Index of the prayer the countdown label names; set by the response loop before the first
     * tick reads it.
     */
    private int currentIndicator;
    /**
     * One pattern shared by getCurrentDateAndTime, getParsablePrayerTime, checktimings and
     * countDownStart, so a string produced by one method can be parsed by the others.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private InterstitialAd admobInterstiitalAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Record which button led to showAd, so the follow-up after an ad closes (or when no ad is
     * shown) knows whether to reload times or navigate.
     */
    private boolean isMonthlytiming, isChangeFiqa;
    /**
     * selectedFiqa is the stored index as a string ("0" or "1"); selectedTimeStamp holds whole
     * seconds since the epoch and is captured once when the view is created.
     */
    String selectedFiqa, selectedTimeStamp;
    private Fragment fragment;
    RestDbApi restDbApi;
    Retrofit retrofit;

    /**
     * Filled in the same order as prayersNamesArr, each entry a full "yyyy-MM-dd HH:mm:ss" string
     * for today.
     */
    private String[] prayersTimesArr = new String[5];
    RelativeLayout layout;
    TextView text_zuher_time, text_Isha_time,
            text_asar_time, text_maghrib_time,
            text_remainingTime, text_fajr_time, islamicDate;
    ToggleButton tgl_fajr_notification, tgl_zuher_notification,
            tgl_asar_notification, tgl_maghrib_notification, tgl_isha_notification;
    Button btn_get_month_prayer_timngs, btn_chang_fiqa;
    AlarmManager manager;
    NotificationManagerClass notificationManagerClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prayer_timings, container, false);
        // requireNonNull makes the fragment fail fast here if it is not attached to an activity.
        manager = (AlarmManager) Objects.requireNonNull(getActivity()).getSystemService(Context.ALARM_SERVICE);
        // The same stored value later seeds the dialog's checked item through Integer.parseInt, so
        // it must remain a numeric index.
        selectedFiqa = Constants.get_fiqa_ID(getActivity());
        initviews(rootView);
        loadFbInterstitial();
        Calendar calendar = Calendar.getInstance();
        Log.d("sndngParam", calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH) + " " + calendar.get(Calendar.DATE));
        ConverterFragment convertToIslamic = new ConverterFragment();
        convertToIslamic.getIslamicDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Calendar.MONTH is zero-based (January is 0) and is passed to getIslamicDate as is.
        islamicDate.setText(convertToIslamic.getIslamicDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        selectedTimeStamp = getCurrentDtae();
        // Retrofit requires the base URL to end with a slash; RestDbApi paths resolve relative to
        // it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.aladhan.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restDbApi = retrofit.create(RestDbApi.class);
        // Must run after restDbApi is created, because getPrayTimes uses it immediately.
        getPrayTimes(selectedTimeStamp, selectedFiqa);

        btn_get_month_prayer_timngs.setOnClickListener(v -> {
            isMonthlytiming = true;
            // A fiqa change made earlier has already reloaded the times.
            isChangeFiqa = false;
            // showAd either shows an interstitial and defers navigation to its close callback, or
            // navigates right away when none is loaded.
            showAd();
        });
        btn_chang_fiqa.setOnClickListener(v -> {
            // Set before the dialog opens so that the Done button's showAd path reloads the times.
            isChangeFiqa = true;
            final String[] fiqaArr = {"Shafi", "Hanfi"};
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
            //set title
            builder.setTitle("Choose Fiqa");
            //set single choice items
            builder.setSingleChoiceItems(fiqaArr, Integer.parseInt(Constants.get_fiqa_ID(getActivity())), (dialog, which) -> {
                // Each tap stores the choice at once, before Done is pressed; the dialog cannot be
                // cancelled, so Done is the only way out. Index 0 is "Shafi" and 1 is "Hanfi", and
                // that index is what the API call receives.
                selectedFiqa = String.valueOf(which);
                Constants.set_fiqa_ID(getActivity(), String.valueOf(which));
            });
            //set done button
            builder.setPositiveButton("Done", (dialog, which) -> {
                // The times are reloaded with the new selectedFiqa either now or when the
                // interstitial is closed.
                showAd();
                // dismiss dialog
                dialog.dismiss();
                Log.d("selectedFiqa", "" + selectedFiqa);
            });

            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        });
        return rootView;
    }

    /**
     * Replaces whatever is in frameLay without adding to the back stack; commitAllowingStateLoss
     * lets this run from an ad callback even after the activity has saved its state.
     */
    private void gotoMonthlyPrayers() {
        fragment = new MonthlyPrayerTimingsFragment();
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLay, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Current wall-clock time in the default time zone at second precision, so comparisons with
     * prayer times ignore milliseconds.
     */
    public String getCurrentDateAndTime() {
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        System.out.println(sdf.format(timestamp));
        return sdf.format(timestamp);
    }

    private String getCurrentDtae() {
        // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        Log.d("crntTimeStamp", "" + ts);
        return ts;
    }

    private void getPrayTimes(String selectedTimeStamp, String selectedFiqa) {
        Log.d("getData", selectedTimeStamp + " " + selectedFiqa);
        // City and country come from Constants and the fiqa index is the last argument; the
        // constant "8" is passed unchanged.
        Call<CityPrayerMainModel> call = restDbApi.prayTimes(Constants.get_crnt_city(Objects.requireNonNull(getActivity())), Constants.get_crnt_country(getActivity()), "8", selectedFiqa);
        // The dialog is dismissed only on a successful response; on failure it stays up with its
        // title changed.
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMax(100);
        pd.setTitle("Loading");
        pd.show();
        // On Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // updated directly.
        call.enqueue(new Callback<CityPrayerMainModel>() {
            @Override
            public void onResponse(@NonNull Call<CityPrayerMainModel> call, @NonNull Response<CityPrayerMainModel> response) {
                // The screen may have been left before the answer came; its views and the
                // dialog's window are gone then.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // The body can be null when the response is unsuccessful; the requireNonNull below
                // runs only after the success check.
                CityPrayerMainModel cityPrayerMainModel = response.body();
                if (response.isSuccessful()) {
                    pd.dismiss();
                    string_fajr = Objects.requireNonNull(cityPrayerMainModel).getData().getTimings().getFajr();
                    string_zuhr = cityPrayerMainModel.getData().getTimings().getDhuhr();
                    string_asar = cityPrayerMainModel.getData().getTimings().getAsr();
                    string_maghrib = cityPrayerMainModel.getData().getTimings().getMaghrib();
                    string_isha = cityPrayerMainModel.getData().getTimings().getIsha();

                    // Each "HH:mm" becomes a full timestamp on today's date, e.g. "13:05" turns
                    // into today's date followed by "13:05:00".
                    prayersTimesArr[0] = getParsablePrayerTime(get_hour_substring(string_fajr), get_mnt_substring(string_fajr));
                    prayersTimesArr[1] = getParsablePrayerTime(get_hour_substring(string_zuhr), get_mnt_substring(string_zuhr));
                    prayersTimesArr[2] = getParsablePrayerTime(get_hour_substring(string_asar), get_mnt_substring(string_asar));
                    prayersTimesArr[3] = getParsablePrayerTime(get_hour_substring(string_maghrib), get_mnt_substring(string_maghrib));
                    prayersTimesArr[4] = getParsablePrayerTime(get_hour_substring(string_isha), get_mnt_substring(string_isha));

                    // The times are in day order, so the first one still ahead of now is the next
                    // prayer and the loop breaks there. If none is ahead, only the Isha iteration
                    // reaches the else branch. For example, at 21:00 with Isha at 19:30 every
                    // check is false and the countdown targets tomorrow's Fajr.
                    for (int j = 0; j < 5; j++) {
                        Log.d("Array1", prayersTimesArr[j] + " " + prayersNamesArr[j]);
                        if (checktimings(getCurrentDateAndTime(), prayersTimesArr[j])) {
                            Log.d("dataget", "ok" + checktimings(getCurrentDateAndTime(), prayersTimesArr[j]));
                            Log.d("dataget1", "ok" + prayersNamesArr[j]);
                            // countDownStart cancels any earlier countdown, so only the chosen
                            // prayer is counted.
                            countDownStart(prayersTimesArr[j]);
                            currentIndicator = j;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                            Date crnttm = null, timeAmStr = null;
                            // The difference computed here is only logged; the countdown computes
                            // its own.
                            try {
                                crnttm = simpleDateFormat.parse(getCurrentDateAndTime());
                                timeAmStr = simpleDateFormat.parse(prayersTimesArr[j]);
                                long diffInMs = timeAmStr.getTime() - crnttm.getTime();
                                long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

                                Log.d("diffInMsDte", crnttm + ":" + timeAmStr);
                                Log.d("diffInMs", "" + diffSeconds);
                            } catch (Exception e) {
                                Log.d("ExceptionData", "" + e.getMessage());
                            }
                            break;
                        } else if (!checktimings(getCurrentDateAndTime(), prayersTimesArr[j]) && prayersNamesArr[j].equals("Isha")) {
                            Log.d("FajrChk", checktimings(getCurrentDateAndTime(), prayersTimesArr[j]) + " " + prayersNamesArr[j] + " " + prayersTimesArr[0]);

                            // all of today's prayers have passed, count down to tomorrow's Fajr
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 1);
                            Date tomorrow = calendar.getTime();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String dateString = simpleDateFormat.format(tomorrow);
                            // Characters 11 to 18 of a DATE_FORMAT string are the "HH:mm:ss" part,
                            // so tomorrow's date is joined with today's Fajr clock time.
                            Log.d("tomorrow", dateString + " " + prayersTimesArr[0].substring(11, 19));
                            String next_fajr = dateString + " " + prayersTimesArr[0].substring(11, 19);
                            Log.d("next_fajr", "" + next_fajr);
                            countDownStart(next_fajr);
                        }
                    }

                    // The labels use the raw response strings and getTwelveFormat, independently
                    // of the countdown strings.
                    text_fajr_time.setText(getTwelveFormat(Integer.parseInt(get_hour_substring(string_fajr)), Integer.parseInt(get_mnt_substring(string_fajr))));
                    text_zuher_time.setText(getTwelveFormat(Integer.parseInt(get_hour_substring(string_zuhr)), Integer.parseInt(get_mnt_substring(string_zuhr))));
                    text_asar_time.setText(getTwelveFormat(Integer.parseInt(get_hour_substring(string_asar)), Integer.parseInt(get_mnt_substring(string_asar))));
                    text_maghrib_time.setText(getTwelveFormat(Integer.parseInt(get_hour_substring(string_maghrib)), Integer.parseInt(get_mnt_substring(string_maghrib))));
                    text_Isha_time.setText(getTwelveFormat(Integer.parseInt(get_hour_substring(string_isha)), Integer.parseInt(get_mnt_substring(string_isha))));

                } else {
                    // The dialog stays visible with this title, and the time labels keep their
                    // previous text.
                    pd.setTitle("Network Failure");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CityPrayerMainModel> call, @NonNull Throwable t) {
                pd.setTitle("Network Failure");
                Log.d("ErrorMsg", "" + t.getMessage());
            }
        });
    }

    /**
     * Examples: (0, 5) gives "12:05 AM", (12, 30) gives "12:30 PM", (13, 7) gives "1:07 PM".
     * Minutes are zero-padded; hours are not.
     */
    private String getTwelveFormat(int hour, int minute) {
        String am_pm = "AM";
        if (hour > 12) {
            hour = hour - 12;
            am_pm = "PM";
        } else if (hour == 0) {
            hour = hour + 12;
        } else if (hour == 12) {
            am_pm = "PM";
        }
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        return String.valueOf(hour) + ":" + minuteStr + " " + am_pm;
    }

    /**
     * Keeps today's date and sets the hour, minute and zero seconds; leftover milliseconds from
     * "now" are dropped by the format.
     */
    private String getParsablePrayerTime(String hour, String minute) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                Integer.parseInt(hour), Integer.parseInt(minute), 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Assumes a two-digit hour at the start; a shorter string makes substring throw.
     */
    private String get_hour_substring(String timing) {
        return timing.substring(0, 2);
    }

    /**
     * Assumes the minutes sit at characters 3 and 4, after a one-character separator.
     */
    private String get_mnt_substring(String timing) {
        return timing.substring(3, 5);
    }

    /**
     * True only when the current time is strictly before the prayer time. An equal time, e.g. both
     * at 13:05:00, returns false, so that prayer counts as passed; a parse error also returns
     * false.
     */
    private boolean checktimings(String string_date, String prayerTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        try {
            Date crntDte = simpleDateFormat.parse(string_date);
            Date timeAmStr = simpleDateFormat.parse(prayerTime);
            long diffInMs = timeAmStr.getTime() - crntDte.getTime();

            Log.d("diffInMsDte", crntDte + ":" + timeAmStr);
            Log.d("diffInMs", "" + diffInMs);

            return crntDte.before(timeAmStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the views, adds a MyView to the layout and restores each toggle from Constants.
     * setChecked does not fire the click listener, so restoring the toggles neither saves nor
     * cancels anything.
     */
    private void initviews(View rootView) {
        layout = rootView.findViewById(R.id.layout);
        MyView myView = new MyView(getActivity());
        layout.addView(myView);

        text_fajr_time = rootView.findViewById(R.id.text_fajr_time);
        text_zuher_time = rootView.findViewById(R.id.text_zuher_time);
        text_asar_time = rootView.findViewById(R.id.text_asar_time);
        text_maghrib_time = rootView.findViewById(R.id.text_maghrib_time);
        text_Isha_time = rootView.findViewById(R.id.text_Isha_time);
        btn_get_month_prayer_timngs = rootView.findViewById(R.id.btn_get_month_prayer_timngs);
        btn_chang_fiqa = rootView.findViewById(R.id.btn_chang_fiqa);
        text_remainingTime = rootView.findViewById(R.id.remainingTime);
        islamicDate = rootView.findViewById(R.id.islamicDate);

        tgl_fajr_notification = rootView.findViewById(R.id.tgl_fajr_notification);
        tgl_zuher_notification = rootView.findViewById(R.id.tgl_zuher_notification);
        tgl_asar_notification = rootView.findViewById(R.id.tgl_asar_notification);
        tgl_maghrib_notification = rootView.findViewById(R.id.tgl_maghrib_notification);
        tgl_isha_notification = rootView.findViewById(R.id.tgl_isha_notification);
        tgl_fajr_notification.setOnClickListener(this);
        tgl_zuher_notification.setOnClickListener(this);
        tgl_asar_notification.setOnClickListener(this);
        tgl_maghrib_notification.setOnClickListener(this);
        tgl_isha_notification.setOnClickListener(this);
        notificationManagerClass = new NotificationManagerClass();
        tgl_fajr_notification.setChecked(Constants.get_fajr_toggle(Objects.requireNonNull(getActivity())));
        tgl_zuher_notification.setChecked(Constants.get_zuhr_toggle(getActivity()));
        tgl_asar_notification.setChecked(Constants.get_asar_toggle(getActivity()));
        tgl_maghrib_notification.setChecked(Constants.get_maghrib_toggle(getActivity()));
        tgl_isha_notification.setChecked(Constants.get_isha_toggle(getActivity()));

    }

    /**
     * Only one countdown runs at a time: the previous runnable is removed before a new one is
     * built.
     */
    private void countDownStart(final String EVENT_DATE_TIME) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void run() {
                try {
                    // The next tick is posted first, so ticking goes on even if parsing below
                    // throws.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                    Date event_date = dateFormat.parse(EVENT_DATE_TIME);
                    Date current_date = new Date();

                    if (!current_date.after(event_date)) {
                        // e.g. a 3,725,000 ms difference gives 1 h, 2 min, 5 s and shows
                        // "01:02:05"; hours wrap at 24 because of the modulo.
                        long diff = event_date.getTime() - current_date.getTime();
                        long seconds = diff / 1000 % 60;
                        long minutes = diff / (60 * 1000) % 60;
                        long hours = diff / (60 * 60 * 1000) % 24;
                        text_remainingTime.setText(String.format(Locale.ENGLISH, "%02d", hours) + ":"
                                + String.format(Locale.ENGLISH, "%02d", minutes) + ":"
                                + String.format(Locale.ENGLISH, "%02d", seconds) + " left in " + prayersNamesArr[currentIndicator]);
                    } else {
                        // Once the target time has passed, this removes the tick posted at the
                        // start of run, so the last shown value stays.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay shows the first value without waiting a second.
        handler.postDelayed(runnable, 0);

    }

    /**
     * Switching a toggle on only saves its state; switching it off also cancels the alarm whose id
     * matches the prayer's index in prayersNamesArr.
     */
    @Override
    public void onClick(View view) {
        NotificationManagerClass notificationManagerClass1 = new NotificationManagerClass();
        switch (view.getId()) {
            case R.id.tgl_asar_notification:
                Constants.set_asar_toggle(Objects.requireNonNull(getActivity()), tgl_asar_notification.isChecked());
                if (!tgl_asar_notification.isChecked()) {
                    notificationManagerClass1.cancelAlarm(getActivity(), 2);
                }
                break;
            case R.id.tgl_fajr_notification:
                Constants.set_fajr_toggle(Objects.requireNonNull(getActivity()), tgl_fajr_notification.isChecked());
                if (!tgl_fajr_notification.isChecked()) {
                    notificationManagerClass1.cancelAlarm(getActivity(), 0);
                }
                break;
            case R.id.tgl_isha_notification:
                Constants.set_isha_toggle(Objects.requireNonNull(getActivity()), tgl_isha_notification.isChecked());
                if (!tgl_isha_notification.isChecked()) {
                    notificationManagerClass1.cancelAlarm(getActivity(), 4);
                }
                break;
            case R.id.tgl_maghrib_notification:
                Constants.set_maghrib_toggle(Objects.requireNonNull(getActivity()), tgl_maghrib_notification.isChecked());
                if (!tgl_maghrib_notification.isChecked()) {
                    notificationManagerClass1.cancelAlarm(getActivity(), 3);
                }
                break;
            case R.id.tgl_zuher_notification:
                Constants.set_zuhr_toggle(Objects.requireNonNull(getActivity()), tgl_zuher_notification.isChecked());
                if (!tgl_zuher_notification.isChecked()) {
                    notificationManagerClass1.cancelAlarm(getActivity(), 1);
                }
                break;
        }
    }

    /**
     * Prefers a loaded Facebook interstitial, then a loaded AdMob one; the ad's close callback
     * then runs the same follow-up that the final branch runs at once. admobInterstiitalAd exists
     * only after the Facebook ad has reported an error.
     */
    private void showAd() {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else if (admobInterstiitalAd != null && admobInterstiitalAd.isLoaded()) {
            admobInterstiitalAd.show();
        } else {
            if (isChangeFiqa) {
                getPrayTimes(selectedTimeStamp, selectedFiqa);
            }
            if (isMonthlytiming) {
                gotoMonthlyPrayers();
            }
        }
    }

    // Initial Interstitial
    private void loadFbInterstitial() {
        // Built in onCreateView, so it exists for the whole life of the view; the unit id comes
        // from string resources.
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAGFB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAGFB", "Interstitial ad dismissed.");
                // Same follow-up as the no-ad branch of showAd, driven by the flags the buttons
                // set.
                if (isChangeFiqa) {
                    getPrayTimes(selectedTimeStamp, selectedFiqa);
                }
                if (isMonthlytiming) {
                    gotoMonthlyPrayers();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The AdMob fallback needs getResources and the activity, so it is only started
                // while the fragment is attached.
                if (getActivity() != null && isAdded()) {
                    loadAdmobInterstitial();
                }
                Log.e("TAGFBB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAGFBB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAGFBB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAGFBB", "Interstitial ad impression logged!");
            }
        };
        fbInterstitialAd.setAdListener(adListener);
        // The load request is skipped when the fragment is detached; the ad then never loads and
        // showAd takes its direct path.
        if (getActivity() != null && isAdded()) {
            requestNewFbInterstitial();
        }
    }

    private void loadAdmobInterstitial() {
        // Created only from the Facebook onError callback, as the second choice for showAd.
        admobInterstiitalAd = new InterstitialAd(getActivity());
        admobInterstiitalAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("admobInterstitialError", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("admobInterstitialError", "admobInterstitialError" + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Mirrors the Facebook dismissal follow-up so both ad sources end the same way.
                if (isChangeFiqa) {
                    getPrayTimes(selectedTimeStamp, selectedFiqa);
                }
                if (isMonthlytiming) {
                    gotoMonthlyPrayers();
                }
            }
        };
        admobInterstiitalAd.setAdListener(adListener);
        requestNewAdmobInterstitial();
    }

    private void requestNewAdmobInterstitial() {
        // Without connectivity no request is made, and showAd falls through to running the
        // follow-up directly.
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstiitalAd.loadAd(adRequest);
        }
    }

    private void requestNewFbInterstitial() {
        // Same connectivity check as the AdMob request, so offline users never wait on an ad.
        if (NetworkUtil.getConnectivityStatus(getActivity())) {
            fbInterstitialAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would otherwise tick on for the views of a gone screen.
        handler.removeCallbacks(runnable);
        // Null only if onCreateView never ran; otherwise the ad object is released with the
        // fragment.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
    }
}
