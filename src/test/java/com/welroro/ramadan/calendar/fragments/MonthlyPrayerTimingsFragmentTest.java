/*
 * Swaps PrayerTimingsFragment into the main frame and taps its monthly button. It then waits until
 * the month's RecyclerView has an adapter, because the rows load asynchronously. It checks one row
 * per day of the current month, the month heading and the first row. Finally it picks February
 * 2024 with the date dialog and checks that the same list and heading reload.
 */
package com.welroro.ramadan.calendar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.Locale;

/** The monthly timetable of the current month, and another month picked. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPrayerTimingsFragmentTest {

    @Test
    public void listsTheMonthsDaysAndReloadsAPickedMonth() {
        MainActivity main = Screens.startApp();
        // Replacing the frame directly skips the bottom navigation; the monthly button exists once
        // the commit has run.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frameLay, new PrayerTimingsFragment()).commit();
        Screens.waitFor(() -> main.findViewById(R.id.btn_get_month_prayer_timngs) != null);
        main.findViewById(R.id.btn_get_month_prayer_timngs).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.recyclerMonthTims) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerMonthTims)).getAdapter() != null);
        RecyclerView rows = main.findViewById(R.id.recyclerMonthTims);
        TextView month = main.findViewById(R.id.monthtext);
        // One row per day: YearMonth gives 28 to 31 for the current month.
        assertEquals(YearMonth.now().lengthOfMonth(), rows.getAdapter().getItemCount());
        // The heading uses English month names in the month and year form, such as February 2024.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()), month.getText().toString());
        Screens.print("Monthly timetable", main.findViewById(R.id.frameLay));
        // The first day's row: its day, and Dhuhr in 12-hour form.
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("01", ((TextView) first.itemView.findViewById(R.id.text_date)).getText().toString());
        // Dhuhr falls around noon, so its 12-hour form has hour 11 or 12, AM or PM.
        assertTrue(((TextView) first.itemView.findViewById(R.id.text_duhr)).getText().toString().matches("1[12]:\\d\\d [AP]M"));

        main.findViewById(R.id.text_change_mnth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 1 is February, as DatePicker months are zero-based; only the month and year are
        // checked afterwards.
        picker.updateDate(2024, 1, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> month.getText().toString().equals("February 2024"));
        // 2024 is a leap year, so February has 29 rows; the reference held from before the pick
        // shows the new count.
        assertEquals(29, rows.getAdapter().getItemCount());
    }
}
