/*
 * Inflates a two-button menu. Each button creates a new fragment and, through openFragment, swaps
 * it into the host activity's R.id.frameLay container.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;

import java.util.Objects;

/**
 * Opens the grid of the 99 names or the names video in the activity's R.id.frameLay.
 */
public class MenuAllahsNamesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_allahs_names, container, false);
        rootView.findViewById(R.id.btn_ninty_nine_names).setOnClickListener(v -> openFragment(new NintyNineNamesFragment()));
        rootView.findViewById(R.id.btn_names_video).setOnClickListener(v -> openFragment(new AudioAllahNamesFragment()));
        return rootView;
    }

    /**
     * Uses replace without addToBackStack, so Back does not bring this menu back through the
     * fragment manager. The host activity must have a frameLay container, and the call runs only
     * from click listeners while the fragment is attached.
     */
    private void openFragment(Fragment fragment) {
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLay, fragment).commit();
    }
}
