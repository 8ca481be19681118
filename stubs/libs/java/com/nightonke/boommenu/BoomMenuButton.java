// Stand-in for the BoomMenu library, which is not served: a round button that opens its buttons in a dialog.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends View {

    // The piece layout set in XML, reduced to its count of pieces.
    public static class PiecePlaceEnum {
        private final int pieces;

        PiecePlaceEnum(int pieces) {
            this.pieces = pieces;
        }

        public int pieceNumber() {
            return pieces;
        }
    }

    private final PiecePlaceEnum piecePlaceEnum;
    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBoomListener listener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoomMenuButton);
        piecePlaceEnum = new PiecePlaceEnum(a.getInt(R.styleable.BoomMenuButton_bmb_piecePlaceEnum, 0));
        a.recycle();
        setOnClickListener(v -> boom());
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    // Shows the buttons in a dialog; a tap on one reports its index, a tap outside reports a background click.
    private void boom() {
        // The library animates its buttons out over the screen; this stub shows them all at once
        // in a Dialog, as a three-column grid.
        final Dialog dialog = new Dialog(getContext());
        GridLayout grid = new GridLayout(getContext());
        grid.setId(R.id.bmb_buttons);
        grid.setColumnCount(3);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final BoomButton button = builders.get(i).build(getContext());
            button.setOnClickListener(v -> {
                // Unlike the library, which skips its callbacks when no listener is set, every
                // call to listener here needs setOnBoomListener to have been called first.
                listener.onClicked(index, button);
                hide(dialog);
            });
            grid.addView(button);
        }
        dialog.setContentView(grid);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(d -> {
            listener.onBackgroundClick();
            hide(dialog);
        });
        listener.onBoomWillShow();
        dialog.show();
        listener.onBoomDidShow();
    }

    private void hide(Dialog dialog) {
        listener.onBoomWillHide();
        dialog.dismiss();
        listener.onBoomDidHide();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    // A dark circle with three white dots.
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // Always draws three dots whatever the piece count, where the library draws as many pieces
        // as the layout has buttons.
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * r / 2.5f, cy, r / 8, paint);
        }
    }
}
