/*
 * Gson model for one entry of a names list, holding a name, a transliteration, a number and a
 * nested En object. Each field is mapped by @SerializedName to its JSON key. @Expose only matters
 * when Gson is built to exclude fields that lack it.
 */
package com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    @Expose
    private String name;

    public String getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    @SerializedName("transliteration")
    @Expose
    private String transliteration;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * An Integer rather than an int, so a JSON entry without "number" leaves this null instead of
     * 0.
     */
    @SerializedName("number")
    @Expose
    private Integer number;

    public En getEn() {
        return en;
    }

    public void setEn(En en) {
        this.en = en;
    }

    @SerializedName("en")
    @Expose
    private En en;

}
