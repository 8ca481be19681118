/*
 * Gson target wrapping a date's "gregorian" object. It stays null when that key is absent.
 */
package com.welroro.ramadan.calendar.alldatamodel.CalenderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    @SerializedName("gregorian")
    @Expose
    private Gregorian gregorian;

    public Gregorian getGregorian() {
        return gregorian;
    }
}
