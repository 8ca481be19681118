// Stand-in for the BoomMenu library, which is not served: one menu button, an icon in a coloured circle over its label.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BoomButton extends LinearLayout {

    BoomButton(Context context, int imageRes, int textRes, int textSize, int colorRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, colorRes));
        ImageView image = new ImageView(context);
        image.setBackground(circle);
        image.setImageResource(imageRes);
        image.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        addView(image, new LayoutParams(64 * dp, 64 * dp));
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setTextSize(textSize);
        text.setGravity(Gravity.CENTER);
        // A set width, so that the grid measures the label's wrapped lines whole.
        addView(text, new LayoutParams(72 * dp, LayoutParams.WRAP_CONTENT));
    }
}
