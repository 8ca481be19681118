/*
 * Holds one verse record that Gson builds from JSON, with each field bound to a snake_case key
 * through @SerializedName. The fields are numeric ids, names, texts, an image URL, reciter data
 * and audio URLs, plus a set of fields read from keys ending in _lang or from
 * audio_url_in_selected_lang. The getters and setters only read and write the fields, with no
 * checks or conversion, so whatever the JSON held, including null for absent keys, reaches callers
 * unchanged.
 */
package com.welroro.ramadan.calendar.alldatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyVerse {

    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("lang_native")
    @Expose
    private String langNative;
    /**
     * Integer rather than int, so a missing or null surah_id leaves this null instead of 0, and
     * unboxing it without a check throws NullPointerException.
     */
    @SerializedName("surah_id")
    @Expose
    private Integer surahId;
    /**
     * Same boxed rule as surahId: an absent aya_id stays null.
     */
    @SerializedName("aya_id")
    @Expose
    private Integer ayaId;

    @SerializedName("surah_name")
    @Expose
    private String surahName;

    @SerializedName("ayah_text")
    @Expose
    private String ayahText;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("reciter_name")
    @Expose
    private String reciterName;

    @SerializedName("audio_url_arabic")
    @Expose
    private String audioUrlArabic;

    /**
     * Kept as a String, so Gson stores a JSON number here as its text and no unit is parsed.
     */
    @SerializedName("bitrate")
    @Expose
    private String bitrate;

    /**
     * The remaining fields are filled independently of the fields above, so any of them may be
     * null while the others are set.
     */
    @SerializedName("surah_name_lang")
    @Expose
    private String surahNameLang;
    @SerializedName("author_name_lang")
    @Expose
    private String authorNameLang;

    @SerializedName("ayah_text_lang")
    @Expose
    private String ayahTextLang;
    @SerializedName("hamish_lang")
    @Expose
    private String hamishLang;
    @SerializedName("reciter_name_lang")
    @Expose
    private String reciterNameLang;
    @SerializedName("audio_url_in_selected_lang")
    @Expose
    private String audioUrlInSelectedLang;

    /**
     * Each accessor returns the stored reference as is; a field whose key was absent from the JSON
     * stays null.
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLangNative() {
        return langNative;
    }

    public void setLangNative(String langNative) {
        this.langNative = langNative;
    }

    public Integer getSurahId() {
        return surahId;
    }

    public void setSurahId(Integer surahId) {
        this.surahId = surahId;
    }

    /**
     * Returns null, not 0, when aya_id was missing, so compare with null before using it as a
     * number.
     */
    public Integer getAyaId() {
        return ayaId;
    }

    public void setAyaId(Integer ayaId) {
        this.ayaId = ayaId;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getAyahText() {
        return ayahText;
    }

    public void setAyahText(String ayahText) {
        this.ayahText = ayahText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getReciterName() {
        return reciterName;
    }

    public void setReciterName(String reciterName) {
        this.reciterName = reciterName;
    }

    public String getAudioUrlArabic() {
        return audioUrlArabic;
    }

    public void setAudioUrlArabic(String audioUrlArabic) {
        this.audioUrlArabic = audioUrlArabic;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getSurahNameLang() {
        return surahNameLang;
    }

    public void setSurahNameLang(String surahNameLang) {
        this.surahNameLang = surahNameLang;
    }

    public String getAuthorNameLang() {
        return authorNameLang;
    }

    public void setAuthorNameLang(String authorNameLang) {
        this.authorNameLang = authorNameLang;
    }

    public String getAyahTextLang() {
        return ayahTextLang;
    }

    public void setAyahTextLang(String ayahTextLang) {
        this.ayahTextLang = ayahTextLang;
    }

    public String getHamishLang() {
        return hamishLang;
    }

    public void setHamishLang(String hamishLang) {
        this.hamishLang = hamishLang;
    }

    public String getReciterNameLang() {
        return reciterNameLang;
    }

    public void setReciterNameLang(String reciterNameLang) {
        this.reciterNameLang = reciterNameLang;
    }

    /**
     * Like the other URL fields, this is stored exactly as received and is not checked as a URL.
     */
    public String getAudioUrlInSelectedLang() {
        return audioUrlInSelectedLang;
    }

    public void setAudioUrlInSelectedLang(String audioUrlInSelectedLang) {
        this.audioUrlInSelectedLang = audioUrlInSelectedLang;
    }
}
