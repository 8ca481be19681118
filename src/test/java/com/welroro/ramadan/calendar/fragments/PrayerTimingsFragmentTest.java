/*
 * openPrayerTimes starts the app at a given local hour through Screens.at and switches the bottom
 * navigation to prayer times. It then waits until the Fajr time and a countdown ending in left are
 * shown. The first test, at hour 0, checks the 12-hour times against the stored 24-hour ones, the
 * Hijri date and the Fajr countdown. It then checks that the Fajr toggle cancels alarm slot 0,
 * that picking the second fiqa option changes Asr, and that leaving for the monthly screen stops
 * the countdown and clock. The second test, at hour 23, checks that the countdown runs to the next
 * day's Fajr.
 */
package com.welroro.ramadan.calendar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** Today's times, the countdown, the alarm toggles, the fiqa and the monthly button. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimingsFragmentTest {

    private MainActivity main;

    @After
    public void restoreTimeZone() {
        // Null resets the default zone to the VM's starting one, so the hour set by Screens.at
        // does not carry into the next test.
        TimeZone.setDefault(null);
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The wait needs both the fetched Fajr time and a first countdown text, because the asserts
     * read them straight after.
     */
    private void openPrayerTimes(int localHour) {
        Screens.at(localHour);
        main = Screens.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.pryrtim);
        Screens.waitFor(() -> main.findViewById(R.id.text_fajr_time) != null && !shown(R.id.text_fajr_time).isEmpty()
                && shown(R.id.remainingTime).contains("left"));
        Screens.print("Prayer times", main.findViewById(R.id.frameLay));
    }

    @Test
    public void showsTodaysTimesCountsDownAndKeepsTogglesAndFiqa() {
        openPrayerTimes(0);
        String fajr = Constants.get_fajr_time(main);
        String isha = Constants.get_isha_time(main);
        // Stored times are 24-hour with a leading zero: a stored 05:12 is shown as 5:12 AM, and an
        // Isha of 19:45 as 7:45 PM.
        assertEquals(Integer.parseInt(fajr.substring(0, 2)) + fajr.substring(2) + " AM", shown(R.id.text_fajr_time));
        assertEquals((Integer.parseInt(isha.substring(0, 2)) - 12) + isha.substring(2) + " PM", shown(R.id.text_Isha_time));
        Calendar today = Calendar.getInstance();
        assertEquals(new ConverterFragment().getIslamicDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DATE)), shown(R.id.islamicDate));
        // At hour 0 Fajr is still ahead and fewer than ten hours away, so the hours field starts
        // with 0.
        assertTrue(shown(R.id.remainingTime).matches("0\\d:\\d\\d:\\d\\d left in Fajr"));

        // Turning Fajr's toggle off stores it and cancels slot 0.
        assertTrue(Screens.alarmSlots(main).contains(0));
        // One click turns the toggle off; the flag is stored and the alarm cancelled at once, with
        // no wait.
        main.findViewById(R.id.tgl_fajr_notification).performClick();
        assertFalse(Constants.get_fajr_toggle(main));
        assertFalse(Screens.alarmSlots(main).contains(0));

        // Hanafi's Asr comes later than Shafi's.
        String shafiAsr = shown(R.id.text_asar_time);
        main.findViewById(R.id.btn_chang_fiqa).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second option, stored as fiqa ID 1; the Asr text is polled because the new
        // times arrive later.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !shafiAsr.equals(shown(R.id.text_asar_time)));
        assertEquals("1", Constants.get_fiqa_ID(main));

        TextView remaining = main.findViewById(R.id.remainingTime);
        ViewGroup layout = main.findViewById(R.id.layout);
        // The clock is taken as the layout's last child; whether it is invalidated shows whether
        // it still redraws.
        View clock = layout.getChildAt(layout.getChildCount() - 1);
        main.findViewById(R.id.btn_get_month_prayer_timngs).performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLay)
                instanceof MonthlyPrayerTimingsFragment);
        // The screen left, its countdown and clock stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pending ticks run first; the text is then cleared so that any later tick would show up.
        remaining.setText("");
        shadowOf(clock).clearWasInvalidated();
        // Three seconds of main-looper time pass; an empty text and no invalidation afterwards
        // show that neither the countdown nor the clock ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", remaining.getText().toString());
        assertFalse(shadowOf(clock).wasInvalidated());
    }

    @Test
    public void afterIshaCountsDownToTomorrowsFajr() {
        openPrayerTimes(23);
        String remaining = shown(R.id.remainingTime);
        // At 23:00 Isha has passed, so the countdown targets tomorrow's Fajr, 4 to 7 hours away by
        // this pattern; the message shows the actual text on failure.
        assertTrue(remaining, remaining.matches("0[4-7]:\\d\\d:\\d\\d left in Fajr"));
        // Maghrib's time must still be filled in after the day's last prayer has passed.
        assertNotEquals("", shown(R.id.text_maghrib_time));
    }
}
