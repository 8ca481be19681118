/*
 * Inflates a layout whose continue button starts MainActivity and then finishes this activity.
 */
package com.welroro.ramadan.calendar;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.ramadan.calendar.activities.MainActivity;

/**
 * Greets a returning user; its one button opens MainActivity.
 */
public class WelcomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            startActivity(new Intent(WelcomActivity.this, MainActivity.class));
            // Finishing takes this screen off the back stack, so Back from MainActivity does not
            // come here again.
            finish();
        });
    }
}
