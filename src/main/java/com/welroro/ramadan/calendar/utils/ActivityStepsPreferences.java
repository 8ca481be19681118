/*
 * Lazily creates one process-wide wrapper around a private SharedPreferences file that stores a
 * single ad counter integer. getPreferences builds the instance on its first call under the class
 * lock and returns that same instance afterwards, ignoring any context passed later.
 */
package com.welroro.ramadan.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivityStepsPreferences {

    private static ActivityStepsPreferences preferences;
    SharedPreferences mSharedPreferences;
    private static String preferences_name = "com.net.seabinproject";
    private final String ACTIVITYSTART = "ACTIVITYSTART";
    private final String DETAILSCREEN = "DETAILSCREEN";
    private final String PICTURESCREEN = "PICTURESCREEN";
    private final String PICTUREPREVIEWSCREEN = "PICTUREPREVIEWSCREEN";
    private final String TAGSCREEN = "TAGSCREEN";
    private final String COMPLETESCREEN = "COMPLETESCREEN";

    private ActivityStepsPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
    }

    public static synchronized ActivityStepsPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = new ActivityStepsPreferences(context);
        }
        return preferences;
    }

    public void setAdCounter(int counter) {
        // commit writes synchronously and blocks the caller; the value is kept under the TAGSCREEN
        // key, and getAdCounter returns 0 until the counter is first set.
        mSharedPreferences.edit().putInt(TAGSCREEN, counter).commit();
    }

    public int getAdCounter() {
        return mSharedPreferences.getInt(TAGSCREEN, 0);
    }

}
