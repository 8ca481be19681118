/*
 * Builds SplashActivity, waits until it finishes, and checks through Screens.next which activity
 * it started. The first test's two launches depend on their order: the first goes to MainActivity,
 * and the second, after MainActivity has run once, goes to WelcomActivity. The last test checks
 * that leaving the splash with back starts nothing, even once its wait is over.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash, then MainActivity with its home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds and prints the splash, then polls until it has finished itself.
     */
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
        // Home is a fragment added after the activity starts, so the test polls for its frame.
        Screens.waitFor(() -> main.findViewById(R.id.dblframhome) != null);
        Screens.print("MainActivity, home", main.findViewById(R.id.frameLay));

        // The second splash runs after the first launch in the same test, so it opens the welcome
        // screen rather than MainActivity.
        WelcomActivity welcome = Screens.next(splashUntilItMovesOn(), WelcomActivity.class);
        Screens.print("WelcomActivity", welcome.getWindow().getDecorView());
    }

    @Test
    public void aSplashLeftWithBackOpensNothing() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Sleeps 5.5 s of real time and then lets queued work run, so any delayed start the splash
        // had set up would have been recorded.
        Thread.sleep(5500);
        Screens.waitFor(() -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
