/*
 * Checks the Ramadan calendar in two ways: through the running app, and through its row adapter
 * alone. The first test starts the app with Screens and picks the calendar tab in the bottom
 * navigation. It then waits for the list and its adapter and reads the first row's text views. The
 * second test builds rows for today and tomorrow from JSON that Gson parses into Datum. It binds
 * them directly through CalendarAdapter and checks which row gets the accent background, including
 * after a holder is bound again for another position.
 */
package com.welroro.ramadan.calendar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.adapter.CalendarAdapter;
import com.welroro.ramadan.calendar.alldatamodel.CalenderModel.Datum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** The Ramadan calendar for the stored coordinates, today's row tinted. */
@RunWith(RobolectricTestRunner.class)
public class RamzanCalendarFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachDayOfTheMonthWithSehriAndIftar() {
        MainActivity main = Screens.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.islamiccal);
        // The list is filled some time after the tab switch, so reading rows before both the view
        // and its adapter exist would fail.
        Screens.waitFor(() -> main.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter() != null);
        RecyclerView rows = main.findViewById(R.id.recyclerview);
        Screens.print("Ramadan calendar", main.findViewById(R.id.frameLay));
        // Ramadan 1441 ran from 24 April to 23 May 2020.
        assertEquals(30, rows.getAdapter().getItemCount());
        // This gives null for a row that has not been laid out yet, which would fail here with a
        // NullPointerException rather than an assertion.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("24 April", text(first, R.id.text_date));
        assertEquals("Friday", text(first, R.id.text_month));
        assertEquals("01 Ram", text(first, R.id.text_islamic_mnth));
        // The times depend on the location, so only their form is checked: 3 or 4 AM for sehri, 6
        // or 7 PM for iftar, and any two-digit minutes.
        assertTrue(text(first, R.id.text_sehr).matches("[34]:\\d\\d AM"));
        assertTrue(text(first, R.id.text_iftaar).matches("[67]:\\d\\d PM"));
    }

    @Test
    public void tintsOnlyTodaysRow() {
        // The two days come from the real clock, so the row to tint is whatever date the test runs
        // on; adding one day rolls the month and year over where needed.
        Calendar day = Calendar.getInstance();
        Datum today = day(day);
        day.add(Calendar.DATE, 1);
        Datum tomorrow = day(day);
        // The app is started only for its Context; the adapter is driven by hand, with no
        // RecyclerView.
        FrameLayout parent = new FrameLayout(Screens.startApp());
        CalendarAdapter adapter = new CalendarAdapter(parent.getContext(), Arrays.asList(today, tomorrow));
        CalendarAdapter.MyHolder todays = adapter.onCreateViewHolder(parent, 0);
        CalendarAdapter.MyHolder tomorrows = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(todays, 0);
        adapter.onBindViewHolder(tomorrows, 1);
        assertEquals(parent.getContext().getColor(R.color.colorAccent),
                ((ColorDrawable) todays.itemView.findViewById(R.id.layoutLinear).getBackground()).getColor());
        assertNull(tomorrows.itemView.findViewById(R.id.layoutLinear).getBackground());
        // Today's holder, recycled for another day.
        adapter.onBindViewHolder(todays, 1);
        // Binding has to clear the tint as well, or a recycled holder would keep today's colour on
        // another date.
        assertNull(todays.itemView.findViewById(R.id.layoutLinear).getBackground());
    }

    private static Datum day(Calendar day) {
        // Calendar.MONTH counts from 0, hence the +1 below. For 5 March 2024 this gives date
        // "05-03-2024", day "05", month number 3 and year "2024"; the weekday and month name stay
        // the same fixed text whatever the day.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(day.getTime());
        return new Gson().fromJson("{\"timings\":{\"Fajr\":\"04:32 (PKT)\",\"Maghrib\":\"18:45 (PKT)\"},"
                + "\"date\":{\"gregorian\":{\"date\":\"" + date + "\",\"day\":\"" + date.substring(0, 2)
                + "\",\"weekday\":{\"en\":\"Monday\"},\"month\":{\"number\":" + (day.get(Calendar.MONTH) + 1)
                + ",\"en\":\"May\"},\"year\":\"" + day.get(Calendar.YEAR) + "\"}}}", Datum.class);
    }
}
