/*
 * Retrofit interface for a prayer-time and Hijri-calendar web API. Each method maps to a GET on a
 * path resolved against BaseUrl, with every argument sent as a named query parameter. All
 * parameters are Strings, so callers must format latitude, month, year and method codes as text.
 * Retrofit leaves out any query parameter whose value is null. asmaulHusnaData takes a complete
 * URL through @Url, which replaces the base for that call.
 */
package com.welroro.ramadan.calendar.utils;

import com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel.AsmaulHusnaMainModel;
import com.welroro.ramadan.calendar.alldatamodel.CalenderModel.UniversalModelCO;
import com.welroro.ramadan.calendar.alldatamodel.CityPrayerModel.CityPrayerMainModel;
import com.welroro.ramadan.calendar.alldatamodel.MonthPrayerModel.MonthPrayerMainModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestDbApi {

    /**
     * Retrofit requires a base URL that ends in a slash, and the relative paths below resolve
     * against it.
     */
    String BaseUrl = "http://api.aladhan.com/";

    //get calender data from api
    @GET("v1/hijriCalendar?")
    Call<UniversalModelCO> calendarData(@Query("latitude") String latitude,
                                        @Query("longitude") String longitude,
                                        @Query("method") String method,
                                        @Query("month") String month,
                                        @Query("year") String year,
                                        @Query("school") String school);


    //get prayer times
    @GET("v1/timingsByCity?")
    Call<CityPrayerMainModel> prayTimes(@Query("city") String city,
                                        @Query("country") String country,
                                        @Query("method") String method,
                                        @Query("school") String school);

    //get month prayer times

    @GET("v1/calendarByCity?")
    Call<MonthPrayerMainModel> prayTimesByMonths(@Query("city") String city,
                                                 @Query("country") String country,
                                                 @Query("method") String method,
                                                 @Query("month") String month,
                                                 @Query("year") String year,
                                                 @Query("school") String school);


    //asmaulHusna data from api
    @GET()
    Call<AsmaulHusnaMainModel> asmaulHusnaData(@Url String url);
}
