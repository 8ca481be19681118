/*
 * Gson target for a response holding a status string and a list of Datum entries. A field stays
 * null when its key is missing from the JSON.
 */
package com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AsmaulHusnaMainModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
