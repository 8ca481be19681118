/*
 * Initializes the Google Mobile Ads SDK with the app id string resource, then loads a default ad
 * request into the given banner view.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welroro.ramadan.calendar.R;

public class AdBanner {
    static void BannerAd(Context context, AdView adView) {
        MobileAds.initialize(context, context.getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
}
