/*
 * Gson target for five prayer times. It maps the capitalised JSON keys Fajr, Dhuhr, Asr, Maghrib
 * and Isha to lower-case fields, and the times stay unparsed strings. Both the city model and
 * CalenderModel.Datum use it.
 */
package com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Timings {

    @SerializedName("Fajr")
    @Expose
    private String fajr;

    @SerializedName("Dhuhr")
    @Expose
    private String dhuhr;

    @SerializedName("Asr")
    @Expose
    private String asr;

    @SerializedName("Maghrib")
    @Expose
    private String maghrib;

    @SerializedName("Isha")
    @Expose
    private String isha;

    public String getFajr() {
        return fajr;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }
}
