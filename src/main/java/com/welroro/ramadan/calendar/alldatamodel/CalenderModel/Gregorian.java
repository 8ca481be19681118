/*
 * Gson target for a Gregorian date. The date, day and year stay strings exactly as the JSON gives
 * them, while weekday and month are nested objects. Callers must parse day or year to get numbers,
 * and any missing key leaves its field null.
 */
package com.welroro.ramadan.calendar.alldatamodel.CalenderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gregorian {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("weekday")
    @Expose
    private Weekday weekday;

    @SerializedName("month")
    @Expose
    private Month month;

    @SerializedName("year")
    @Expose
    private String year;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public Weekday getWeekday() {
        return weekday;
    }

    public Month getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
