package com.welroro.ramadan.calendar;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import stubs.api.ApiServer;

/**
 * The tests' Application: starts the web APIs' stand-in, makes Retrofit deliver on the main thread
 * as it does on the phone, and sets up WorkManager. With -Dapp.start=true (the README's start)
 * WorkManager comes from its start-up provider as on the phone; otherwise from work-testing, so
 * workers with a delay run only when a test asks; they run on the main looper, so that, as on the
 * phone, the code that enqueued them goes on first.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiServer.start();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        if (Boolean.getBoolean("app.start")) {
            Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        } else {
            WorkManagerTestInitHelper.initializeTestWorkManager(this,
                    new Configuration.Builder().setExecutor(new Handler(Looper.getMainLooper())::post).build());
        }
    }
}
