/*
 * Keeps one boolean in a private SharedPreferences file: isFirstTimeLaunch reads it, and
 * setFirstTimeLaunch writes it. A key that was never written reads as true.
 */
package com.welroro.ramadan.calendar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the app has been launched before.
 */
public class Session {

    private static final String SESSION_PREFS = "SESSION_PREFS";
    private static final String FIRST_TIME_LAUNCH = "FIRST_TIME_LAUNCH";
    private final SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True until setFirstTimeLaunch(false) has been recorded.
     */
    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean(FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
