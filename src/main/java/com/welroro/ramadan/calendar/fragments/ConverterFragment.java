package com.welroro.ramadan.calendar.fragments;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Locale;

/**
 * Converts Gregorian dates to Hijri ones. Callers build it without attaching it, so it needs no
 * context and has no view.
 */
public class ConverterFragment extends Fragment {

    private static final String[] MONTHS = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Shaban", "Ramadan", "Shawwal",
            "Dhu al-Qadah", "Dhu al-Hijjah"};

    /**
     * For example, (2020, 4, 2), that is 2 May 2020, gives "09 Ramadan 1441 AH".
     */
    public String getIslamicDate(int year, int zeroBasedMonth, int day) {
        HijrahDate hijrahDate = HijrahDate.from(LocalDate.of(year, zeroBasedMonth + 1, day));
        return String.format(Locale.ENGLISH, "%02d %s %d AH", hijrahDate.get(ChronoField.DAY_OF_MONTH),
                MONTHS[hijrahDate.get(ChronoField.MONTH_OF_YEAR) - 1], hijrahDate.get(ChronoField.YEAR));
    }
}
