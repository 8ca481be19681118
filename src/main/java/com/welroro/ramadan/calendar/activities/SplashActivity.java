/*
 * Shows the splash screen, plays its entry animation and, after a fixed delay, moves on to the
 * next screen. onCreate starts both ad SDKs, begins loading a Facebook interstitial, and starts a
 * background thread that reaches gotoNextActivity through showAd after 5000 ms. If the Facebook ad
 * reports an error, an AdMob interstitial is loaded in its place, and the dismiss or close
 * callback of either ad also leads to gotoNextActivity. A Session flag picks the target:
 * MainActivity on the first launch, WelcomActivity on every launch after that.
 */
package com.welroro.ramadan.calendar.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Session;
import com.welroro.ramadan.calendar.WelcomActivity;
import com.welroro.ramadan.calendar.utils.NetworkUtil;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    private TextView tv_splash,tv_splash_ar,tv_splash_bottom;
    /**
     * Created in loadFbInterstitial and released in onDestroy. It stays null if onCreate stops
     * before loadFbInterstitial, for example when requireNonNull throws on a missing action bar,
     * which is why onDestroy checks it.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private Session session;
    /**
     * Only created once the Facebook ad has reported an error.
     */
    private InterstitialAd admobInterstiitalAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both ad SDKs are started before any ad is built. The AdMob completion callback does
        // nothing, and loadFbInterstitial runs without waiting for it.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // requireNonNull throws NullPointerException when the theme gives no action bar, which
        // ends onCreate here before the timer thread is started.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Holds the first-launch flag that gotoNextActivity reads and clears.
        session = new Session(this);
        tv_splash = findViewById(R.id.tv_splash);
        tv_splash_ar = findViewById(R.id.tv_splash_ar);
        tv_splash_bottom = findViewById(R.id.tv_splash_bottom);
        // The Facebook request starts before the timer thread, and it is only sent when
        // NetworkUtil reports a connection.
        loadFbInterstitial();
        // Runs off the main thread. After 5000 ms it moves to the next screen whatever the ads
        // have done, so an ad that fails or never loads does not keep the user here. A splash
        // that the user has left in the meantime opens nothing.
        Thread splash = new Thread() {

            public void run() {
                try {
                    sleep(5000);
                    if (!isFinishing())
                        showAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        splash.start();

        // slide_left_in plays on the title, and the bottom text is shaken only when it ends, so
        // the two motions run one after the other.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_left_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shake(tv_splash_bottom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv_splash.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.anim_left);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Starts MainActivity and finishes the splash, so Back from MainActivity does not return here.
     */
    private void launchMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
    /**
     * Moves the view sideways through the listed pixel offsets over 1500 ms, about 167 ms per step
     * across the nine steps. The swings shrink from 25 to 15 to 6 either way and end at 0, so the
     * view is back in place.
     */
    private void shake(TextView view){
        ObjectAnimator shake =  ObjectAnimator.ofFloat(view, "translationX", 0,25,-25,25,-25,15,-15,6,-6,0);
        shake.setDuration(1500);
        shake.start();
    }
    /**
     * Only forwards to gotoNextActivity; the timer thread calls it after its 5000 ms sleep.
     */
    private void showAd(){
            gotoNextActivity();
    }


    /**
     * Chooses the next screen from the Session flag. On the first launch it clears the flag and
     * opens MainActivity, so every later launch takes the else branch to WelcomActivity. The
     * splash is finished in both branches. It can be reached from the timer and from the ad
     * dismiss or close callbacks.
     */
    private void gotoNextActivity() {
        if (session.isFirstTimeLaunch()) {
            session.setFirstTimeLaunch(false);
            launchMainActivity();
            finish();
        }else {
            startActivity(new Intent(this, WelcomActivity.class));
        };
        finish();
    }

    private void loadFbInterstitial() {
        // The placement id comes from the fb_interstitial string resource.
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("TAGFB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAGFB", "Interstitial ad dismissed.");
                // A dismissed ad leads on to the next screen, as the timer does.
                gotoNextActivity();
            }

            // A Facebook load error switches to the AdMob interstitial as a fallback, and only
            // then is the AdMob ad built and requested.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAdmobInterstitial();
                Log.e("TAGFBB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAGFBB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAGFBB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAGFBB", "Interstitial ad impression logged!");
            }
        });

        requestNewFbInterstitial();
    }

    /**
     * Builds the fallback AdMob interstitial with the unit id from admob_interstitial. Only its
     * close callback moves on; a load failure is just logged.
     */
    private void loadAdmobInterstitial(){
        admobInterstiitalAd = new InterstitialAd(this);
        admobInterstiitalAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        admobInterstiitalAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Log.e("admobInterstitialError","loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // errorCode is the integer code AdMob passes with the failure, and it is only
                // written to the log.
                Log.e("admobInterstitialError","admobInterstitialError"+errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                gotoNextActivity();
            }

            @Override
            public void onAdClicked() {

            }
        });

        requestNewAdmobInterstitial();
    }
    private void requestNewAdmobInterstitial() {
        // Without connectivity no AdMob request is sent, so none of this ad's listener callbacks
        // run.
        if (NetworkUtil.getConnectivityStatus(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstiitalAd.loadAd(adRequest);
        }

    }

    private void requestNewFbInterstitial() {
        // Without connectivity no Facebook request is sent, so onError never fires and the AdMob
        // fallback is never tried. Only the timer thread then moves the screen on.
        if (NetworkUtil.getConnectivityStatus(this)) {
            fbInterstitialAd.loadAd();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fbInterstitialAd!=null){
            fbInterstitialAd.destroy();
        }
    }
}
