/*
 * Gson target for the "data" object of a city response, holding that day's Timings.
 */
package com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("timings")
    @Expose
    private Timings timings;

    public Timings getTimings() {
        return timings;
    }
}
