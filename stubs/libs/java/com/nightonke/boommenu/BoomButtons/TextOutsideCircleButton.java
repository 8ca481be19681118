// Stand-in for the BoomMenu library, which is not served: a button with its text under the circle, and its builder.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class TextOutsideCircleButton extends BoomButton {

    private TextOutsideCircleButton(Context context, Builder b) {
        super(context, b.imageRes, b.textRes, b.textSize, b.colorRes);
    }

    /**
     * Keeps only the image, text, text size and colour; the library's builder also offers
     * highlight colours and a listener.
     */
    public static class Builder {
        private int imageRes;
        private int textRes;
        private int textSize;
        private int colorRes;

        public Builder normalImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder normalTextRes(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder pieceColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public TextOutsideCircleButton build(Context context) {
            return new TextOutsideCircleButton(context, this);
        }
    }
}
