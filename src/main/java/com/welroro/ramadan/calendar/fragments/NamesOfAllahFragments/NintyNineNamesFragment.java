/*
 * Shows a three-column grid of names fetched from the aladhan asmaAlHusna endpoint, plus a banner
 * ad that falls back from one ad network to another. onCreateView creates both ad views and starts
 * the Facebook banner only when NetworkUtil reports connectivity and the fragment is attached. It
 * then builds the Retrofit client and calls getData. getData shows a cancelable progress dialog
 * and enqueues the request; on an OK status it installs an adapter whose clicks store the tapped
 * position through Constants and open DetailNamesActivity. A Facebook load error triggers
 * loadAdmobAdaptiveBanner, which sizes an AdMob banner with getAdSize and swaps which container is
 * visible, while the lifecycle methods pause, resume and destroy the ad views.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.activities.DetailNamesActivity;
import com.welroro.ramadan.calendar.adapter.AsmaulHusnaAdapter;
import com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel.AsmaulHusnaMainModel;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.NetworkUtil;
import com.welroro.ramadan.calendar.utils.RestDbApi;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NintyNineNamesFragment extends Fragment {

    /**
     * Created only after a successful response with status "OK"; until then the grid has no
     * adapter.
     */
    private AsmaulHusnaAdapter asmaulHusnaAdapter;
    /**
     * Assigned in onCreateView before getData is called; getData dereferences it directly.
     */
    private RestDbApi restDbApi;
    private RecyclerView recyclerAsmaulhusna;
    /**
     * Holds the AdMob banner; its visibility is toggled against ad_container_fb so that one banner
     * container shows at a time.
     */
    private LinearLayout admobbannerSection;

    private com.facebook.ads.AdView adViewFb;
    private LinearLayout ad_container_fb;
    /**
     * Built without a unit id or size; loadAdmobAdaptiveBanner sets both before loading.
     */
    private AdView adView;
    /**
     * Counts Facebook banner errors for the whole fragment instance, since view recreation does
     * not reset it.
     */
    private int bannerErrorCounter = 0;

    public NintyNineNamesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_ninty_nine_names, container, false);
        final GridLayoutManager  gridLayoutManager;

        recyclerAsmaulhusna=view.findViewById(R.id.recyclerAsmaulhusna);
        admobbannerSection=view.findViewById(R.id.banner_section_home);
        adViewFb=new com.facebook.ads.AdView(view.getContext(),getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ad_container_fb=view.findViewById(R.id.banner_container);
        adView=new AdView(view.getContext());
        // With no connectivity neither ad network is tried, because the AdMob fallback is reached
        // only from the Facebook error callback.
        if(NetworkUtil.getConnectivityStatus(view.getContext())) {
            if (getActivity() != null
                    && isAdded()) {
                showFbBanner();
            }
        }
        // Three items per row in the grid.
        gridLayoutManager = new GridLayoutManager(getContext(),3);
        recyclerAsmaulhusna.setLayoutManager(gridLayoutManager);
        recyclerAsmaulhusna.setHasFixedSize(true);
        String BASE_URL="https://api.aladhan.com/";
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restDbApi=retrofit.create(RestDbApi.class);

        // Must follow the restDbApi assignment above.
        getData();
        return view;
    }




    private void getData() {

            // A local dialog captured by the callback; it is dismissed only on a successful HTTP
            // response, and otherwise it stays up with a changed title until the user cancels it.
            final ProgressDialog progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.setTitle("Loading");
        progressDialog.show();

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly inside them.
        restDbApi.asmaulHusnaData("https://api.aladhan.com/asmaAlHusna").enqueue(new Callback<AsmaulHusnaMainModel>() {
            @Override
            public void onResponse(Call<AsmaulHusnaMainModel> call, Response<AsmaulHusnaMainModel> response) {
                // The screen may have been left before the answer came; its context and the
                // dialog's window are gone then.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                // The body can be null for a non-successful response, so it is dereferenced only
                // inside the isSuccessful branch; there requireNonNull throws if the body is
                // empty.
                AsmaulHusnaMainModel asmaulHusnaMainModel=response.body();
                String status= null;

                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    status = Objects.requireNonNull(asmaulHusnaMainModel).getStatus();
                    // Only the exact status string "OK" fills the grid.
                    if (status.equals("OK")){
                        asmaulHusnaAdapter =new AsmaulHusnaAdapter(getContext(), asmaulHusnaMainModel.getData(), new AsmaulHusnaAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                Intent in = new Intent(getContext(), DetailNamesActivity.class);
                                Bundle b = new Bundle();
                                b.putInt("namepos",pos);
                                // The tapped adapter position is stored through Constants before
                                // the detail screen is started.
                                Constants.set_names_pos(Objects.requireNonNull(getActivity()), pos);
                                startActivity(in);
                            }
                        });
                        recyclerAsmaulhusna.setAdapter(asmaulHusnaAdapter);
                        asmaulHusnaAdapter.notifyDataSetChanged();
                    }else{
                        progressDialog.setTitle("Network Failure");
                    }

                }
                else{
                    progressDialog.setTitle("Network Failure");
                }
            }

            @Override
            public void onFailure(Call<AsmaulHusnaMainModel> call, Throwable t) {
                // Covers network errors and conversion failures; the dialog stays shown with the
                // new title.
                progressDialog.setTitle("Network Failure");
            }
        });

    }


    private void showFbBanner() {

        // The view joins the container before loading, so onAdLoaded only has to fix the
        // visibility.
        ad_container_fb.addView(adViewFb);
        adViewFb.loadAd();
        adViewFb.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("onAdFailedToLoad", "banner fb");
                bannerErrorCounter++;
                Log.e("getErrorCode", adError.getErrorCode() + "");
                // The first error raises the counter to 1 and loads AdMob; a second error makes it
                // 2 and loads nothing more, so the fallback runs at most once per fragment
                // instance.
                if (bannerErrorCounter < 2) {
                    if (getActivity() != null
                            && isAdded()) {
                        loadAdmobAdaptiveBanner();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A filled Facebook banner wins: its container is shown and the AdMob section is
                // hidden.
                if(ad_container_fb.getVisibility()==View.GONE){
                    ad_container_fb.setVisibility(View.VISIBLE);
                }
                if(admobbannerSection.getVisibility()== View.VISIBLE){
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

    private void loadAdmobAdaptiveBanner() {
        if (getActivity() != null) {
            adView.setAdUnitId(getActivity().getResources().getString(R.string.admob_banner));
            // Clears the section before adding adView, so the section holds only this view.
            admobbannerSection.removeAllViews();
            admobbannerSection.addView(adView);
            // Computed before the section is made visible below; while it is GONE its width is 0,
            // so getAdSize falls back to the screen width.
            com.google.android.gms.ads.AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            // The reverse of onAdLoaded, so only the AdMob section stays visible.
            if (ad_container_fb.getVisibility() == View.VISIBLE) {
                ad_container_fb.setVisibility(View.GONE);
            }
            if (admobbannerSection.getVisibility() == View.GONE) {
                admobbannerSection.setVisibility(View.VISIBLE);
            }
        }

    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured in pixels; it is 0 when the section has not been laid out.
        float adWidthPixels = admobbannerSection.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(getActivity(),
                adWidth);
    }

    @Override
    public void onPause() {
        // Null only if onCreateView has not run, because the field is assigned there.
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes after the super call and is paused before it in onPause, so it runs only
        // while the fragment is resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {

            adView.destroy();
        }
        // Both ad views are released here, whichever of them actually loaded.
        if (adViewFb != null){
            adViewFb.destroy();
        }
        super.onDestroy();
    }

}
