// Stand-in for the FancyGifDialog library, which is not served: a dialog with an image, title, message and two buttons.
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a plain vertical Android dialog in code, with an image, a bold centred title, a message,
 * and a row holding the negative and then the positive button at equal widths; each button
 * dismisses the dialog before running its optional listener. The image is set with
 * ImageView.setImageResource, so a GIF resource shows as a still frame in this stub, unlike the
 * library, which plays the animation.
 */
public class FancyGifDialog {

    public interface FancyGifDialogListener {
        void onClick();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private String positiveColor;
        private String negativeColor;
        private int gifRes;
        private boolean cancellable = true;
        private FancyGifDialogListener positiveListener;
        private FancyGifDialogListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveBtnBackground(String positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setNegativeBtnBackground(String negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setGifResource(int gifRes) {
            this.gifRes = gifRes;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        // Creates and shows the dialog.
        public Dialog build() {
            Dialog dialog = new Dialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int dp = (int) activity.getResources().getDisplayMetrics().density;
            root.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
            ImageView image = new ImageView(activity);
            image.setImageResource(gifRes);
            image.setAdjustViewBounds(true);
            root.addView(image);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            root.addView(messageView);
            LinearLayout buttons = new LinearLayout(activity);
            buttons.addView(button(dialog, R.id.fgd_negative_btn, negativeText, negativeColor, negativeListener),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button(dialog, R.id.fgd_positive_btn, positiveText, positiveColor, positiveListener),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(cancellable);
            dialog.show();
            return dialog;
        }

        private Button button(final Dialog dialog, int id, String text, String color, final FancyGifDialogListener listener) {
            Button button = new Button(activity);
            button.setId(id);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.parseColor(color));
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            });
            return button;
        }
    }
}
