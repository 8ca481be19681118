/*
 * Shows a screen with two text views filled once in onCreate, right after the layout is inflated:
 * tv_txt gets the value of Constants.get_Verse and tv_txt2 the value of Constants.get_Verse_Lang,
 * both read for this context.
 */
package com.welroro.ramadan.calendar.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.utils.Constants;

public class NotificationShowActivity extends AppCompatActivity {
    TextView tv_txt2,tv_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_show);

        initializeAndSetText();
    }

    private void initializeAndSetText() {
        tv_txt = findViewById(R.id.tv_txt);
        tv_txt2 = findViewById(R.id.tv_txt2);
        tv_txt2.setText(Constants.get_Verse_Lang(this));
        tv_txt.setText(Constants.get_Verse(this));
    }
}
