/*
 * Starts MainActivity and checks what its start-up fetch leaves behind: the stored prayer times
 * and verse, the alarms, and two unique WorkManager works. The prayer alarms take slots 0 to 4 and
 * the verse's alarm takes slot 500. The second test sets a city the fetch fails on and checks that
 * the Network Failure dialog shows and that no prayer alarm is set. Screens.alarmSlots lists the
 * request codes of scheduled alarms and is used both to wait and to assert.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import androidx.work.WorkManager;

import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** MainActivity's start-up fetch of the times and the verse, its alarms and its workers. */
@RunWith(RobolectricTestRunner.class)
public class StartUpFetchTest {

    /**
     * Settings written through this context before startApp are the ones the started activity
     * reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreTimeZone() {
        java.util.TimeZone.setDefault(null);
    }

    private static boolean networkFailureShown() {
        // Scans every dialog shown so far; only one still showing with the exact Network Failure
        // title counts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && "Network Failure".contentEquals(org.robolectric.Shadows.shadowOf((AlertDialog) dialog).getTitle()));
    }

    @Test
    public void storesTodaysTimesAndVerseAndSetsTheirAlarms() throws Exception {
        Screens.at(0);
        Constants.set_zuhr_toggle(context, false);
        Screens.startApp();
        // Waits for five alarms: the four prayers left with Dhuhr off, plus the verse.
        Screens.waitFor(() -> Screens.alarmSlots(context).size() == 5);

        // The patterns check a 24-hour form: Fajr's hour starts with 0, Isha's with 1 or 2.
        assertTrue(Constants.get_fajr_time(context).matches("0\\d:\\d\\d"));
        assertTrue(Constants.get_isha_time(context).matches("[12]\\d:\\d\\d"));
        // A first launch asks for verse 0, the first; the daily worker then advances the number once.
        assertEquals(1, Constants.get_surah_number(context));
        assertTrue(Constants.get_Verse_Lang(context).startsWith("In the name of"));
        assertFalse(networkFailureShown());
        // Dhuhr's toggle is off, so slot 1 has no alarm; 500 is the verse's.
        assertEquals(Arrays.asList(0, 2, 3, 4, 500), Screens.alarmSlots(context));
        // Each unique work name holds one work, so start-up enqueued each of the two once.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("mywork").get().size());
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("Wprkmanger").get().size());
    }

    @Test
    public void anUnknownCityLeavesTheLoadingDialogTitledNetworkFailure() {
        Constants.set_crnt_city(context, "Atlantis");
        Screens.startApp();
        Screens.waitFor(StartUpFetchTest::networkFailureShown);
        // Only slots below 5, the prayers' slots, are checked, so the verse's slot 500 is not
        // asserted either way.
        assertTrue(Screens.alarmSlots(context).stream().noneMatch(slot -> slot < 5));
    }
}
