/*
 * Gson target holding the English weekday name from the key "en".
 */
package com.welroro.ramadan.calendar.alldatamodel.CalenderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weekday {

    @SerializedName("en")
    @Expose
    private String en;

    public String getEn() {
        return en;
    }
}
