package com.welroro.ramadan.calendar.activities;

import android.app.Activity;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the app's start: the splash, then MainActivity with its home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Activity splashUntilItMovesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.print("SplashActivity", splash.getWindow().getDecorView());
        Screens.waitFor(splash::isFinishing);
        return splash;
    }

    @Test
    public void firstLaunchOpensMainActivityAndLaterOnesTheWelcome() {
        Activity splash = splashUntilItMovesOn();
        MainActivity main = Screens.next(splash, MainActivity.class);
        Screens.waitFor(() -> main.findViewById(R.id.dblframhome) != null);
        Screens.print("MainActivity, home", main.findViewById(R.id.frameLay));

        WelcomActivity welcome = Screens.next(splashUntilItMovesOn(), WelcomActivity.class);
        Screens.print("WelcomActivity", welcome.getWindow().getDecorView());
    }
}
