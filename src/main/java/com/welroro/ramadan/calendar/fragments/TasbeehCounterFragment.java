/*
 * Keeps a tap count in a field and copies it into a text view on each change.
 */
package com.welroro.ramadan.calendar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;

/**
 * A tasbeeh count: each tap adds one, reset sets it back to 0.
 */
public class TasbeehCounterFragment extends Fragment {

    /**
     * The count lives only in this fragment instance and is not saved to a Bundle, so a new
     * instance starts at 0.
     */
    private int count = 0;
    private TextView text_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tasbeeh_counter, container, false);
        text_count = rootView.findViewById(R.id.text_count);
        // The pre-increment updates the field before the text is set, so the first tap shows 1.
        rootView.findViewById(R.id.btn_tap).setOnClickListener(v -> text_count.setText(String.valueOf(++count)));
        rootView.findViewById(R.id.btn_reset).setOnClickListener(v -> {
            // Reset writes 0 to both the field and the text, so the next tap shows 1.
            count = 0;
            text_count.setText(String.valueOf(count));
        });
        return rootView;
    }
}
