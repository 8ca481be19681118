/*
 * Schedules and cancels wake-up alarms that deliver a broadcast to MyBroadcastReceiver, with each
 * alarm keyed by its requestCode. startAlarm sets today's date to the given time, wraps the
 * receiver intent in a PendingIntent and picks an AlarmManager call by API level. When
 * isNotification is true on KitKat or later, it sets a daily repeating alarm, but only if that
 * time is still ahead; otherwise it sets a one-shot alarm. cancelAlarm rebuilds a matching
 * PendingIntent so AlarmManager can find the alarm. The pendingIntent1 field carries the intent
 * from startAlarm to repeatfunction, so startAlarm must run first.
 */
package com.welroro.ramadan.calendar.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Objects;

public class NotificationManagerClass {

    /**
     * Written by each startAlarm call and read by repeatfunction; holds the PendingIntent for the
     * most recent requestCode.
     */
    private PendingIntent pendingIntent1;

    public NotificationManagerClass() {
    }

    public void startAlarm(boolean isNotification, Context context, int hour, int minute, int second, int requestCode) {
        //calling the alarm manager class
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //calling calender class object
        Calendar calendar = Calendar.getInstance();

        //setting the given time of today
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        // Only the hour, minute and second change; the date stays today and the milliseconds keep
        // their current value. A time earlier today is not moved to tomorrow: at 14:00, a call
        // with 12:50:00 yields a trigger in the past, which a one-shot alarm delivers at once.
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);


        Log.d("TimeCalendar", hour + " " + minute + " " + second + " " + calendar.getTime().toString());
        //creating intent with context
        Intent intent = new Intent(context, MyBroadcastReceiver.class);

        intent.putExtra("requestCode", requestCode);

        // The requestCode tells alarms apart, because extras play no part in PendingIntent
        // matching. FLAG_UPDATE_CURRENT refreshes the extras on an existing match, and setting an
        // alarm with an equal PendingIntent replaces the earlier one.
        pendingIntent1 = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d("RequestCodeIntent", requestCode + "");
        //setting the alarm

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /** in order to run the notification on time*/
            if (!isNotification) {
                Log.e("TAG", "alarm set version O ");
                // Unlike set, this fires even while the device is dozing.
                Objects.requireNonNull(alarmManager).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent1);
            } else {

                //checking time is passed or not
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    //run notification every 24 hours


                    repeatfunction(Objects.requireNonNull(alarmManager), calendar);


                } else {
                    Log.d("PassedTime", "PassedTime");
                }

            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isNotification) {
                Log.e("TAG", "alarm set version setExact method ");
                // From KitKat on, set may be delivered late, so setExact keeps the given time.
                Objects.requireNonNull(alarmManager).setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent1);
            } else {
                //checking time is passed or not
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    //run alarm manager every 24 hours
                    repeatfunction(Objects.requireNonNull(alarmManager), calendar);
                } else {
                    Log.d("PassedTime", "PassedTime");
                }

            }

        } else {
            Log.e("ALARM", "alarm set version set method ");
            // isNotification is not consulted on this branch, so a single alarm is set.
            Objects.requireNonNull(alarmManager).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent1);
        }

    }


    public void cancelAlarm(Context context, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MyBroadcastReceiver.class);

        //we are using notification id same as our requestCode

        PendingIntent
                pIntent = PendingIntent.getBroadcast(context, requestCode, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm is found through filterEquals on the receiver class together with requestCode.
        // A code with no alarm is simply ignored.
        Objects.requireNonNull(alarmManager).cancel(pIntent);
        Toast.makeText(context, "Alarm Cancelled ", Toast.LENGTH_SHORT).show();
    }


    /**
     * Fires first at the calendar time and then every INTERVAL_DAY (24 hours). From KitKat on,
     * these repeats are inexact.
     */
    private void repeatfunction(AlarmManager alarmManager, Calendar calendar) {
        //run every 24 hours
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent1);
    }


}
