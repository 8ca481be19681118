/*
 * Gson target for a month: its number as a nullable Integer, so a missing key gives null rather
 * than 0, plus its English name.
 */
package com.welroro.ramadan.calendar.alldatamodel.CalenderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Month {

    @SerializedName("number")
    @Expose
    private Integer number;

    @SerializedName("en")
    @Expose
    private String en;

    public Integer getNumber() {
        return number;
    }

    public String getEn() {
        return en;
    }
}
