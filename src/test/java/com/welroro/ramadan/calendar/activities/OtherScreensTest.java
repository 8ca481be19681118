/*
 * Walks one MainActivity through three boom menu items by child index: 2 for the tasbeeh counter,
 * 3 for the date converter and 8 for about. Each check reads the frame's texts through
 * Screens.text, one per line, so the asserts compare a whole screen or just its first lines. The
 * converter part picks a date in the DatePickerDialog and checks the date it shows and its Hijri
 * form.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The tasbeeh counter, the date converter and about, reached from the boom menu. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Set at the start of the test; open, shown and tap all find their views in it.
     */
    private MainActivity main;

    /** Opens the boom menu's item and returns the texts of the screen it shows. */
    private String open(int item) {
        main.findViewById(R.id.bmb).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.bmb_buttons)).getChildAt(item).performClick();
        Screens.waitFor(() -> true);
        return shown();
    }

    private String shown() {
        return Screens.text(main.findViewById(R.id.frameLay));
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        Screens.waitFor(() -> true);
    }

    @Test
    public void tasbeehCountsAndResetsConverterConvertsAPickedDateAndAboutShowsTheApp() {
        main = Screens.startApp();
        // A fresh counter shows 0 above its Tap and Reset buttons.
        assertEquals("0\nTap\nReset\n", open(2));
        tap(R.id.btn_tap);
        tap(R.id.btn_tap);
        tap(R.id.btn_tap);
        // Three taps raise the count to 3; only the first line is checked.
        assertTrue(shown().startsWith("3\n"));
        tap(R.id.btn_reset);
        assertTrue(shown().startsWith("0\n"));

        // The converter opens on today's date in the same English day, month, year form, so the
        // expected line is built from the clock.
        String today = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(new Date());
        assertTrue(open(3).startsWith(today + "\n"));
        tap(R.id.btn_pick_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May: the screen shows 02 May 2020, then
        // the Hijri date it converts to.
        picker.updateDate(2020, 4, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
        assertEquals("02 May 2020\n09 Ramadan 1441 AH\nPick Date\n", shown());

        String about = open(8);
        // Only the heading and one line are checked, so other about text can change freely.
        assertTrue(about.startsWith("Ramadan Calendar\n"));
        assertTrue(about.contains("A tasbeeh counter."));
    }
}
