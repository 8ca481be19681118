/*
 * Robolectric tests that drive MainActivity through its views. They cover bottom navigation and
 * Back, the offline dialog raised by a connectivity broadcast, the nine-button boom menu with its
 * overlays, the ad counter and outgoing intents, and closing loading dialogs when the activity is
 * destroyed. Most tests start through Screens.startApp, which runs the splash and follows its
 * intent; two build MainActivity directly. The helpers read the fragment in R.id.frameLay, click
 * and then drain the main looper, open the boom menu dialog, and simulate a network change.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.fragments.AboutUsFragment;
import com.welroro.ramadan.calendar.fragments.DualCalendarFragment;
import com.welroro.ramadan.calendar.fragments.HomeFragment;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.MenuAllahsNamesFragment;
import com.welroro.ramadan.calendar.fragments.PrayerTimingsFragment;
import com.welroro.ramadan.calendar.fragments.RamzanCalendarFragment;
import com.welroro.ramadan.calendar.fragments.TasbeehCounterFragment;
import com.welroro.ramadan.calendar.utils.ActivityStepsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.stream.Collectors;

/** MainActivity's navigation, offline dialog and boom menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test assigns this first; all the helpers read it.
     */
    private MainActivity main;

    /**
     * The fragment attached to the main container, or null if there is none.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLay);
    }

    private void tap(View view) {
        view.performClick();
        // With an always-true condition, waitFor idles the main looper once, running the
        // transactions and callbacks the click queued.
        Screens.waitFor(() -> true);
    }

    private ViewGroup openMenu() {
        // The menu opens as a dialog, so its button container is looked up in the latest dialog
        // Robolectric recorded.
        main.findViewById(R.id.bmb).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.bmb_buttons);
    }

    /** Sets the network and broadcasts the change; returns the latest dialog. */
    private Dialog online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a Wi-Fi NetworkInfo whose state matches on; the activity learns of it only
        // through the broadcast below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Receivers the activity registered for CONNECTIVITY_ACTION get this once the looper runs.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitFor(() -> true);
        // If the change raised no dialog, this is the earlier dialog, which lets callers compare
        // with assertSame.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bottomNavigationSwitchesScreensAndBackReturnsHomeThenLeaves() {
        main = Screens.startApp();
        // Each tab tap replaces the fragment in frameLay.
        tap(main.findViewById(R.id.pryrtim));
        assertTrue(shown() instanceof PrayerTimingsFragment);
        tap(main.findViewById(R.id.islamiccal));
        assertTrue(shown() instanceof RamzanCalendarFragment);
        // The first Back from a non-home tab returns to HomeFragment and reselects the home item
        // instead of leaving.
        main.onBackPressed();
        Screens.waitFor(() -> true);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(R.id.home, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertFalse(main.isFinishing());
        // The second Back, from home, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void lostConnectionShowsTheDialogWhoseTryAgainRebuildsOnceOnlineAndExitCloses() {
        main = Screens.startApp();
        // Kept so the test can later show that reconnecting builds a new HomeFragment instead of
        // keeping this one.
        Fragment home = shown();
        Dialog dialog = online(false);
        assertTrue(Screens.text(dialog.getWindow().getDecorView()).contains("There is no internet connection"));
        // Pressing Try again while still offline closes this dialog and shows a new one.
        tap(dialog.findViewById(R.id.fgd_positive_btn));
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // Coming back online raises no further dialog; the latest one is still the second dialog.
        assertSame(again, online(true));
        // Pressing Try again once online rebuilds the home screen with a new fragment.
        tap(again.findViewById(R.id.fgd_positive_btn));
        assertTrue(shown() instanceof HomeFragment);
        assertNotSame(home, shown());
        // The negative button of a new offline dialog finishes the activity.
        tap(online(false).findViewById(R.id.fgd_negative_btn));
        assertTrue(main.isFinishing());
    }

    @Test
    public void boomMenuShowsNineButtonsThatOpenTheirScreensAndIntents() {
        main = Screens.startApp();
        // Parallel arrays indexed by button position 0 to 8: the label, icon, fragment shown after
        // the tap, and overlay id of the screen shown before the tap.
        String[] labels = {"Ramadan Calendar", "Prayer Times", "Tasbeeh Counter", "Date Converter",
                "Names of Allah", "Rate Us", "More Apps", "Share App", "About Us"};
        int[] icons = {R.drawable.islamic_calendar, R.drawable.prayer_timing, R.drawable.tasbeeh,
                R.drawable.converter, R.drawable.allah_names, R.drawable.rate_us, R.drawable.more_apps,
                R.drawable.share_app, R.drawable.aboutus};
        // Rate Us, More Apps and Share App keep the current screen, so after Names of Allah it
        // stays MenuAllahsNamesFragment until About Us replaces it.
        Class<?>[] screens = {RamzanCalendarFragment.class, PrayerTimingsFragment.class,
                TasbeehCounterFragment.class, DualCalendarFragment.class, MenuAllahsNamesFragment.class,
                MenuAllahsNamesFragment.class, MenuAllahsNamesFragment.class, MenuAllahsNamesFragment.class,
                AboutUsFragment.class};
        // overlays[i] belongs to the screen shown before tap i: home for the first tap, then the
        // screen each earlier button opened.
        int[] overlays = {R.id.dblframhome, R.id.dblfram_cal, R.id.dblframprayer, R.id.dblframtsbeelcountr,
                R.id.dblfram_dual_cal, R.id.dblframnamemenu, R.id.dblframnamemenu, R.id.dblframnamemenu,
                R.id.dblframnamemenu};
        openMenu();
        // Cancelling the menu without choosing must hide the overlay that opening it showed.
        ShadowDialog.getLatestDialog().cancel();
        Screens.waitFor(() -> true);
        assertEquals(View.GONE, main.findViewById(R.id.dblframhome).getVisibility());
        for (int i = 0; i < 9; i++) {
            // Looked up before the menu opens, in the screen about to be left.
            View overlay = shown().getView().findViewById(overlays[i]);
            ViewGroup buttons = openMenu();
            // Child i is button i; its child 0 is the icon and child 1 is the label.
            assertEquals(9, buttons.getChildCount());
            ViewGroup button = (ViewGroup) buttons.getChildAt(i);
            assertEquals(labels[i], ((TextView) button.getChildAt(1)).getText().toString());
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(icons[i], shadowOf(((ImageView) button.getChildAt(0)).getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, overlay.getVisibility());
            tap(button);
            // A tap hides the overlay even when the screen does not change.
            assertEquals(View.GONE, overlay.getVisibility());
            assertEquals(screens[i], shown().getClass());
        }
        // Robolectric hands out the started activities last first.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text must contain the store link built from this app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String details = "details?id=" + main.getPackageName();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + details));
        // Next comes More Apps, tapped before Share, opening the developer's store page.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));
        assertEquals("market://" + details, shadowOf(main).getNextStartedActivity().getDataString());
    }

    // The rules these screens rest on.

    @Test
    public void backFromAMenuScreenWhileTheHomeTabIsSelectedReturnsHome() {
        main = Screens.startApp();
        // Child 2 is Tasbeeh Counter. Back from it returns home instead of finishing, because the
        // home tab is still selected.
        tap(openMenu().getChildAt(2));
        main.onBackPressed();
        Screens.waitFor(() -> true);
        assertFalse(main.isFinishing());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void everySixthNavigationOrMenuOpeningResetsTheAdCounter() {
        main = Screens.startApp();
        ActivityStepsPreferences steps = ActivityStepsPreferences.getPreferences(main);
        // startApp leaves the counter at 1.
        assertEquals(1, steps.getAdCounter());
        for (int i = 0; i < 4; i++) {
            // Alternating the prayer times and home tabs, four taps raise the counter from 1 to 5.
            tap(main.findViewById(i % 2 == 0 ? R.id.pryrtim : R.id.home));
        }
        assertEquals(5, steps.getAdCounter());
        openMenu();
        // Opening the menu is the sixth step and brings the counter back to 0.
        assertEquals(0, steps.getAdCounter());
    }

    @Test
    public void rateMoreAppsAndShareKeepTheScreenAfterARecreationAndWithoutAStore() {
        // Built directly, without the splash that startApp runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> true);
        // recreate() returns a new activity instance, and the menu buttons must still work on it.
        main = controller.recreate().get();
        Fragment before = shown();
        // More Apps and Share App start their intents while Robolectric still accepts any intent.
        tap(openMenu().getChildAt(6));
        tap(openMenu().getChildAt(7));
        // From here, Robolectric throws for an intent that no installed activity resolves, so Rate
        // Us runs as it would on a phone without a store app.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(openMenu().getChildAt(5));
        // Whatever Rate Us does without a store, the same fragment must remain.
        assertSame(before, shown());
    }

    @Test
    public void closingTheScreenClosesItsLoadingDialogs() throws Exception {
        // withoutNetwork points the HTTPS proxy port at a closed socket, so every request made
        // inside it fails.
        ActivityController<MainActivity> controller = Screens.withoutNetwork(() -> {
            ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until two ProgressDialogs titled Network Failure have been shown.
            Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof ProgressDialog)
                    .filter(dialog -> "Network Failure".equals(String.valueOf(shadowOf(dialog).getTitle()))).count() == 2);
            return started;
        });
        // Of all dialogs ever shown, keeps the progress dialogs still on screen.
        List<Dialog> loading = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()).collect(Collectors.toList());
        assertEquals(2, loading.size());
        // Destroying the activity must dismiss each of them.
        controller.pause().stop().destroy();
        assertTrue(loading.stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aConnectionLostWhileInTheBackgroundShowsNoDialog() {
        main = Screens.startApp();
        Dialog before = ShadowDialog.getLatestDialog();
        // Pauses the activity outside its controller; the offline broadcast that follows must
        // raise no new dialog, so the latest dialog stays the same.
        new Instrumentation().callActivityOnPause(main);
        assertSame(before, online(false));
    }
}
