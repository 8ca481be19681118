/*
 * Loads calendar data for the stored latitude, longitude and fiqa setting and lists it through
 * CalendarAdapter. A progress dialog is shown for the duration of the request. When the device is
 * online, a Facebook Audience Network banner is tried first. On its first load error an AdMob
 * adaptive banner takes its place, and the two containers switch visibility. The AdMob view is
 * paused, resumed and destroyed with the fragment, and the Facebook view is destroyed too.
 */
package com.welroro.ramadan.calendar.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.adapter.CalendarAdapter;
import com.welroro.ramadan.calendar.alldatamodel.CalenderModel.UniversalModelCO;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.NetworkUtil;
import com.welroro.ramadan.calendar.utils.RestDbApi;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RamzanCalendarFragment extends Fragment {

    RecyclerView recyclerView;
    CalendarAdapter calendarAdapter;

    Retrofit retrofit;
    RestDbApi restDbApi;
    String selectedFiqa;
    ImageView img_next, img_previous;

    private com.facebook.ads.AdView adViewFb;
    /**
     * Container for the AdMob banner; shown only when the fallback is active.
     */
    private LinearLayout admobbannerSection;
    /**
     * Container for the Facebook banner; hidden once the fallback takes over.
     */
    private LinearLayout adContainerFb;
    private AdView adView;
    /**
     * Counts Facebook load errors so the AdMob fallback starts only on the first one.
     */
    private int bannerErrorCounter = 0;

    public RamzanCalendarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ramzan_calendar, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        admobbannerSection = rootView.findViewById(R.id.banner_section_home);
        // Both ad views are built up front; the AdMob one gets its unit id and size only in
        // loadAdmobAdaptiveBanner.
        adViewFb = new com.facebook.ads.AdView(rootView.getContext(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adContainerFb = rootView.findViewById(R.id.banner_container);
        adView = new AdView(rootView.getContext());
        // Without connectivity no banner is requested at all, and neither container changes.
        if (NetworkUtil.getConnectivityStatus(rootView.getContext())) {
            if (getActivity() != null && isAdded()) {
                showFbBanner();
            }
        }


        retrofit = new Retrofit.Builder().baseUrl("https://api.aladhan.com/").addConverterFactory(GsonConverterFactory.create()).build();
        restDbApi = retrofit.create(RestDbApi.class);
        // Must be set before getData, which passes it as the last argument of the request.
        selectedFiqa = Constants.get_fiqa_ID(Objects.requireNonNull(getActivity()));
        getData();
        return rootView;
    }

    private void getData() {
        // Position comes from Constants; the three literal arguments are fixed for every request.
        Call<UniversalModelCO> call = restDbApi.calendarData(Constants.get_LAT(Objects.requireNonNull(getActivity())), Constants.get_LNG(getActivity()), "2", "9", "1441", selectedFiqa);
        // A local dialog captured by the callback, so each getData call owns its own dialog.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setTitle("Loading");
        progressDialog.show();
        call.enqueue(new Callback<UniversalModelCO>() {
            @Override
            public void onResponse(Call<UniversalModelCO> call, Response<UniversalModelCO> response) {
                // The screen may have been left before the answer came; its context and the
                // dialog's window are gone then.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                UniversalModelCO universalModelCO = response.body();
                if (response.isSuccessful()) {
                    if (universalModelCO != null) {
                        // Only an "OK" status with non-null data fills the list. A non-"OK" status
                        // retitles the dialog, but the dismiss below still closes it right after.
                        if (universalModelCO.getStatus().equals("OK")) {
                            if (universalModelCO.getData() !=null) {
                                calendarAdapter = new CalendarAdapter(getContext(), universalModelCO.getData());
                                recyclerView.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                            }
                        } else {
                            progressDialog.setTitle("Network Failure");
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }else {
                    // Decodes the error body with Retrofit's converter for UniversalModelCO. A
                    // decoding IOException is only printed.
                    UniversalModelCO universalModelCO1 = null;
                    try {
                        Converter<ResponseBody, UniversalModelCO> converter =
                                retrofit.responseBodyConverter(UniversalModelCO.class, UniversalModelCO.class.getAnnotations());
                        universalModelCO1 = converter.convert(response.errorBody());
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                    }
                }
                // Every path that passed the attachment check ends here, so the dialog closes
                // whatever the answer.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<UniversalModelCO> call, Throwable t) {
                // A transport failure leaves the dialog open under the new title.
                progressDialog.setTitle("Network Failure");
                Log.d("ErrorMsg", "" + t.getMessage());
            }
        });
    }

    private void showFbBanner() {
        // The view is attached to its container before loading so a filled ad appears in place.
        adContainerFb.addView(adViewFb);
        adViewFb.loadAd();
        adViewFb.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("onAdFailedToLoad", "banner fb");
                bannerErrorCounter++;
                Log.e("getErrorCode", "" + adError.getErrorCode());
                // The first error makes the counter 1, and 1 < 2 starts the fallback. A second
                // error makes it 2 and loads nothing more. The attachment check keeps
                // getActivity() non-null inside loadAdmobAdaptiveBanner.
                if (bannerErrorCounter < 2 && getActivity() != null && isAdded()) {
                    loadAdmobAdaptiveBanner();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A Facebook fill shows its container and hides the AdMob section, the reverse of
                // what the fallback does.
                if (adContainerFb.getVisibility() == View.GONE) {
                    adContainerFb.setVisibility(View.VISIBLE);
                }
                if (admobbannerSection.getVisibility() == View.VISIBLE) {
                    admobbannerSection.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Gives the AdMob view its unit id and a width-fitted size, loads it and swaps it in for the
     * Facebook container.
     */
    private void loadAdmobAdaptiveBanner() {
        if (getActivity() != null && isAdded()) {
            adView.setAdUnitId(getActivity().getResources().getString(R.string.admob_banner));
            // Clears the section first; adding a view that already has a parent throws
            // IllegalStateException.
            admobbannerSection.removeAllViews();
            admobbannerSection.addView(adView);
            // Size is computed after the view is added so it can use the section's measured width.
            com.google.android.gms.ads.AdSize adSize = getAdSize();
            adView.setAdSize(adSize); //use this when BANNER
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            if (adContainerFb.getVisibility() == View.VISIBLE) {
                adContainerFb.setVisibility(View.GONE);
            }
            if (admobbannerSection.getVisibility() == View.GONE) {
                admobbannerSection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns an adaptive banner size whose width in dp fills the banner section, or the whole
     * screen if the section has no width yet.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = admobbannerSection.getWidth();

        // Before the first layout pass getWidth() returns 0, so the screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(getActivity(), adWidth);
    }

    @Override
    public void onPause() {
        // Pauses the AdMob view with the fragment; it exists from onCreateView even if it never
        // loaded an ad.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Both ad views are released here, whether or not either ever loaded an ad.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (adViewFb != null) {
            adViewFb.destroy();
        }
        super.onDestroy();

    }

}
