package com.welroro.ramadan.calendar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;

/**
 * The app's name and a few lines about it, written in the layout.
 */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        TextView text_app_name = rootView.findViewById(R.id.text_app_name);
        text_app_name.setText(getString(R.string.app_name));
        return rootView;
    }
}
