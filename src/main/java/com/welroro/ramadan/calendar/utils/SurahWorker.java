package com.welroro.ramadan.calendar.utils;

import android.content.Context;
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
        // The counter is saved before the fetch, so it advances even when the request fails.
        int surahNum = Constants.get_surah_number(context);

        surahNum = surahNum + 1;

        Constants.set_surah_number(context, surahNum);
        // enqueue is asynchronous, so doWork reports success before any response arrives.
        getData(surahNum, context);
        return Result.success();
    }

    private void getData(int surahNumber, Context context) {
        Retrofit build = new Retrofit.Builder()
                .baseUrl(RestDbApiVerse.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RestDbApiVerse RestDbApiVeraset = build.create(RestDbApiVerse.class);

        Call<DailyVerse> call = RestDbApiVeraset.DailyVerse("http://api.mp3quran.net/api/aya?surah=1&language=en&aya=" + surahNumber);
        call.enqueue(new Callback<DailyVerse>() {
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


                    Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<DailyVerse> call, Throwable t) {

            }
        });
    }
}
