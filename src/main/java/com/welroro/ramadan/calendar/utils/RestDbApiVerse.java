/*
 * Retrofit interface for the verse API. DailyVerse takes a full URL through @Url, which overrides
 * BaseUrl.
 */
package com.welroro.ramadan.calendar.utils;

import com.welroro.ramadan.calendar.alldatamodel.DailyVerse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RestDbApiVerse {

    String BaseUrl = "http://api.mp3quran.net/api/";

    @GET()
    Call<DailyVerse> DailyVerse(@Url String url);
}
