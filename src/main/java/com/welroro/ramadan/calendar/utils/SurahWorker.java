package com.welroro.ramadan.calendar.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welroro.ramadan.calendar.alldatamodel.DailyVerse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

/**
 * On each run, advances the counter, fetches the matching verse, stores it, and schedules the
 * 12:50 alarm.
 */
public class SurahWorker extends Worker {
    private Context context;


    public SurahWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The counter is saved before the fetch, and put back when the request fails, so that the
        // retry asks for the same verse.
        int surahNum = Constants.get_surah_number(context);
        int saved = surahNum;

        // Surah 1 has seven verses, at positions 0 to 6, so the count starts again after the last.
        surahNum = (surahNum + 1) % 7;

        Constants.set_surah_number(context, surahNum);
        // getData runs the request to its end, so the work is reported only once it is done.
        if (getData(surahNum, context)) {
            return Result.success();
        }
        Constants.set_surah_number(context, saved);
        return Result.retry();
    }

    /**
     * Returns false when the request fails, as on a network error or a timeout.
     */
    private boolean getData(int surahNumber, Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RestDbApiVerse.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RestDbApiVerse restDbApiVerse = retrofit.create(RestDbApiVerse.class);

        Call<DailyVerse> call = restDbApiVerse.DailyVerse("https://api.mp3quran.net/api/aya?surah=1&language=en&aya=" + surahNumber);
        Callback<DailyVerse> callback = new Callback<DailyVerse>() {
            @Override
            public void onResponse(Call<DailyVerse> call, Response<DailyVerse> response) {

                // A null body also means a non-2xx reply, so nothing is stored or scheduled in
                // that case.
                DailyVerse verse = response.body();
                if (verse == null) {
                    return;
                }


                Constants.set_Verse(context, verse.getAyahText());
                Constants.set_Verse_Lang(context, verse.getAyahTextLang());


                if (response.isSuccessful()) {
                    //schedule again daily at 12:50
                    NotificationManagerClass classNotif = new NotificationManagerClass();
                    // The fixed requestCode 500 makes repeat calls update the same alarm. If 12:50
                    // has already passed today, no alarm is set.
                    classNotif.startAlarm(true, context, 12, 50, 0, 500);


                    // This runs on the worker's thread, and a toast needs the main one.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "success", Toast.LENGTH_SHORT).show());

                }
            }

            @Override
            public void onFailure(Call<DailyVerse> call, Throwable t) {

            }
        };
        // execute blocks the worker's thread until the answer is in.
        try {
            callback.onResponse(call, call.execute());
            return true;
        } catch (IOException e) {
            callback.onFailure(call, e);
            return false;
        }
    }
}
