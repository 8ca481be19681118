/*
 * Gson target holding one English meaning string, read from the key "meaning".
 */
package com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class En {

    @SerializedName("meaning")
    @Expose
    private String meaning;

    public String getMeaning() {
        return meaning;
    }
}
