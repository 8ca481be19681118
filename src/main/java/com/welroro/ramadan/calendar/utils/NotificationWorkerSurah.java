/*
 * A background worker that steps a stored verse counter through the range 0 to 6 and saves the
 * result in Constants. A helper fetches one verse of surah 1 by that number from the verse API,
 * stores its text and translated text, and posts a notification. A second helper creates the
 * default channel where the API level has one, then posts a notification built from a title and a
 * number.
 */
package com.welroro.ramadan.calendar.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.DailyVerse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationWorkerSurah extends Worker {
    public NotificationWorkerSurah(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Read, add one and write back. Two runs advance the counter by two. Surah 1 has seven
        // verses, at positions 0 to 6, so the count starts again after the last.
        int surahNum = Constants.get_surah_number(getApplicationContext());
        surahNum = (surahNum + 1) % 7;
        Constants.set_surah_number(getApplicationContext(), surahNum);
        return Result.success();
    }

    /**
     * A new Retrofit client is built on every call. enqueue returns at once, and the callback runs
     * later on Android's main thread.
     */
    private void getData(int surahNumber, Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RestDbApiVerse.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RestDbApiVerse restDbApiVerse = retrofit.create(RestDbApiVerse.class);

        Call<DailyVerse> call = restDbApiVerse.DailyVerse("https://api.mp3quran.net/api/aya?surah=1&language=en&aya=" + surahNumber);
        call.enqueue(new Callback<DailyVerse>() {
            @Override
            public void onResponse(Call<DailyVerse> call, Response<DailyVerse> response) {

                // The body is null for a non-2xx reply or an empty one, and the method then stops
                // without storing anything.
                DailyVerse verse = response.body();
                if (verse == null) {
                    return;
                }


                // Both texts are saved before the notification is built, so get_Verse_Lang reads
                // back the text just stored.
                Constants.set_Verse(context, verse.getAyahText());
                Constants.set_Verse_Lang(context, verse.getAyahTextLang());


                if (response.isSuccessful()) {
                    // The number 3 becomes the notification's content text, through surahNum.
                    sendNotification("title", Constants.get_Verse_Lang(context), 3);
                    Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<DailyVerse> call, Throwable t) {

            }
        });
    }

    private void sendNotification(String title, String date_time, int surahNum) {

        Log.d("sendNotification", title + " " + date_time);
        String NOTIFICATION_CHANNEL_ID = "default";
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Default";
            // Creating a channel whose id already exists does not add a second channel, so this
            // step can repeat on every call.
            NotificationChannel chan1 = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(chan1);
        }
        int smallId = 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(String.valueOf(surahNum))
                .setSmallIcon(R.mipmap.ic_launcher);


        Notification notification = builder.build();

        // Because the id is fixed at 1, each new notification replaces the one shown before.
        notificationManager.notify(smallId, notification);
    }


}
