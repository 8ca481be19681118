/*
 * Builds the detail view from the position, name and meaning stored in Constants rather than from
 * fragment arguments. Whoever opens it must store those values first.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.utils.Constants;

import java.util.Objects;

/**
 * Shows the stored name's number (position + 1), the name and its meaning.
 */
public class DetailNameFragment extends Fragment {

    TextView text_name_number, text_name, text_name_meaning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_name, container, false);
        Context context = Objects.requireNonNull(getActivity());
        text_name_number = rootView.findViewById(R.id.text_name_number);
        text_name = rootView.findViewById(R.id.text_name);
        text_name_meaning = rootView.findViewById(R.id.text_name_meaning);
        // The stored position is zero-based, so position 0 shows "1" and position 98 shows "99".
        text_name_number.setText(String.valueOf(Constants.get_names_pos(context) + 1));
        text_name.setText(Constants.get_name(context));
        text_name_meaning.setText(Constants.get_name_meaning(context));
        return rootView;
    }
}
