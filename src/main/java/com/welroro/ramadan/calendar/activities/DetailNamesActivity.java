package com.welroro.ramadan.calendar.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.DetailNameFragment;

import java.util.Objects;

/**
 * Hosts DetailNameFragment for the name tapped in the grid.
 */
public class DetailNamesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_names);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // On recreation the FragmentManager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameDetail, new DetailNameFragment()).commit();
        }
    }
}
