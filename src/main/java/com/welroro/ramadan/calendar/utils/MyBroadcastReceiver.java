/*
 * Turns an alarm broadcast into a notification. The "requestCode" extra picks the content: codes 0
 * to 4 read a stored prayer time from Constants, code 500 reads the stored verse and its language
 * and opens NotificationShowActivity on tap, and any other code gives empty strings. On Android O
 * and later it creates a channel and posts a platform notification; on older versions it fills the
 * compat builder instead. The two paths differ in notification id, in how text and time are
 * joined, and in defaults. Every broadcast also stores "120000" as the interval before anything
 * else.
 */
package com.welroro.ramadan.calendar.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.activities.NotificationShowActivity;

import java.util.Objects;

public class MyBroadcastReceiver extends BroadcastReceiver
{
    NotificationCompat.Builder builder;
    private android.app.Notification notification;
    private NotificationChannel notificationChannel;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra gives 5, which matches no branch below and produces a notification with
        // an empty title and text.
        int r_code=intent.getIntExtra("requestCode",5);
        // Overwrites the stored interval on every broadcast, whatever the request code.
        Constants.set_interval(context,"120000");



        // The constructor with a channel id is used on O and later, and the older constructor
        // without one is used below that.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){


            builder=new  NotificationCompat.Builder(context,"default");


        }
        else{


            builder=new NotificationCompat.Builder(context);


        }

// Pre-O notifications use a time-based id so that each one stays separate; the cast to int keeps
// only the low 32 bits, so the id can be negative.
int id=(int)System.currentTimeMillis();
        Intent intent1;

        // Only the verse code opens NotificationShowActivity; all other codes open MainActivity.
        if (r_code==500)
            intent1 = new Intent(context,NotificationShowActivity.class);
        else
            intent1 = new Intent(context,MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
        // context, not from an activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for the same
        // target activity is reused, with its extras updated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent1,PendingIntent.FLAG_UPDATE_CURRENT);


        String title="Sample Apps Ltd";
        String separator="at";
        String whichTimeIsIT;
        String text;
        // Codes 0 to 4 map to the five prayers in order, each pairing a display name with the time
        // saved by the matching Constants setter; for example, code 2 gives the text "Asar" and
        // the stored Asr time.
        if (r_code==0) {
            whichTimeIsIT=Constants.get_fajr_time(context);
            text= "Fajar";
        } else if (r_code==1) {
            whichTimeIsIT=Constants.get_zuhr_time(context);
            text= "Dhuhr";
        } else if (r_code==2) {
            whichTimeIsIT=Constants.get_asar_time(context);
            text= "Asar";
        } else if (r_code==3){
            whichTimeIsIT=Constants.get_maghrib_time(context);
            text= "Maghrib";
    } else if (r_code==4){
            whichTimeIsIT=Constants.get_isha_time(context);
            text= "Ishaa";}

        else if (r_code==500)
        {
            // For the verse the roles differ: the verse goes into text, its language string into
            // whichTimeIsIT, and a single space becomes the separator.
            text=Constants.get_Verse(context);
            whichTimeIsIT=Constants.get_Verse_Lang(context);
            separator = " ";
            title="Verse Of the Day";
        }
        else
        {
            // Unknown codes clear every part, including the title.
            whichTimeIsIT="";
            text="";
            title="";
            separator="";
        }


        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {


            // Runs on every broadcast; creating a channel whose id already exists does not change
            // its importance or sound settings.
            notificationChannel = new NotificationChannel("RamzaanChannel", "Ramzaan", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);

            // Joins text and time with a newline rather than the separator, so code 2 shows "Asar"
            // with the stored time on the next line.
            notification = new android.app.Notification.Builder(context, "RamzaanChannel")
                    .setContentText(text + "\n"+whichTimeIsIT)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setChannelId("RamzaanChannel")
                    .setSmallIcon(R.drawable.notificationsalarm)
                    .setAutoCancel(false)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .build();

        }
        else    {
            // The later setDefaults and setAutoCancel calls replace the earlier ones, leaving
            // sound and lights defaults and a notification that stays after a tap. The content
            // joins text, separator and time with no spaces added, for example "Fajar" + "at" +
            // the stored time.
            builder.setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.notificationsalarm)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setContentText(text +separator+whichTimeIsIT)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                    .setAutoCancel(false)
                    .setContentInfo("Info");
        }

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // requireNonNull throws at once if the notification service is unavailable.
            Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);

            // The fixed id 1 means each new notification on O and later replaces the previous one.
            notificationManager.notify(1, notification);
            Log.d("datainreceiver", "" +
                    Constants.get_crnt_Addr(context));
        }
        else
        {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the time-based id from above, so notifications on older versions do not replace
            // each other.
            Objects.requireNonNull(notificationManager).notify(id,builder.build());
        }

    }
}
