/*
 * Gson root for a one-day response; getData().getTimings() reaches the five prayer times.
 */
package com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityPrayerMainModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
