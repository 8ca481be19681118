/*
 * Initializes Google Mobile Ads with the app id from string resources, then loads a default banner
 * request into the given AdView. Package-private and static, so only classes in this package can
 * call it.
 */
package com.welroro.ramadan.calendar.fragments;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welroro.ramadan.calendar.R;

public class AdBanner {
    static void BannerAd(Context context, AdView adView) {
        String app_id = context.getString(R.string.app_id);
        MobileAds.initialize(context, app_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
