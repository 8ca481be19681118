/*
 * Gson target for one day's entry: the prayer Timings, shared with the city model, and a Date
 * holding the Gregorian part. MonthPrayerModel.Datum extends it unchanged.
 */
package com.welroro.ramadan.calendar.alldatamodel.CalenderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel.Timings;

public class Datum {

    @SerializedName("timings")
    @Expose
    private Timings timings;

    @SerializedName("date")
    @Expose
    private Date date;

    public Timings getTimings() {
        return timings;
    }

    public Date getDate() {
        return date;
    }
}
