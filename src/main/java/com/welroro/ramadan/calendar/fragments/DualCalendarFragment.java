/*
 * Fills two text views with a Gregorian date and its Hijri date, first for today and again for
 * each date picked in a DatePickerDialog. Both paths go through showDates, which formats the
 * Gregorian text with SimpleDateFormat and asks a new ConverterFragment for the Hijri text.
 */
package com.welroro.ramadan.calendar.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows a Gregorian date and its Islamic date, today at first, and converts a picked date.
 */
public class DualCalendarFragment extends Fragment {

    private TextView text_gregorian_date, text_islamic_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dual_calendar, container, false);
        text_gregorian_date = rootView.findViewById(R.id.text_gregorian_date);
        text_islamic_date = rootView.findViewById(R.id.text_islamic_date);
        // The picker always opens on today, because this calendar is read once and a pick never
        // changes it.
        Calendar calendar = Calendar.getInstance();
        showDates(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        rootView.findViewById(R.id.btn_pick_date).setOnClickListener(v ->
                new DatePickerDialog(Objects.requireNonNull(getActivity()), (view, year, month, day) -> showDates(year, month, day),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show());
        return rootView;
    }

    /**
     * month is zero-based, as DatePickerDialog and Calendar give it.
     */
    private void showDates(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set changes only the year, month and day and keeps the current time of day, which the
        // format ignores. For example, (2020, 4, 2) shows "02 May 2020".
        calendar.set(year, month, day);
        text_gregorian_date.setText(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(calendar.getTime()));
        // ConverterFragment is never attached, so it only does the conversion and takes the same
        // zero-based month.
        text_islamic_date.setText(new ConverterFragment().getIslamicDate(year, month, day));
    }
}
