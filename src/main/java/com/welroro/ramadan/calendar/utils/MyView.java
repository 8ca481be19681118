package com.welroro.ramadan.calendar.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.welroro.ramadan.calendar.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Analog clock face drawn on the canvas and redrawn every second. Every size is derived from the
 * view width, so the face fits a square area.
 */
public class MyView extends View {
    Paint paint = new Paint();
    int cx, cy, secHAND, minHAND, hrHAND;
    int WIDTH, HEIGHT;


    public MyView(Context context) {
        super(context);

        //Refresh canvas every second
        final int delay = 1000; //milliseconds

        // The runnable posts itself again after each run, so invalidate() triggers onDraw once a
        // second and the hands read a fresh time. It is posted through the view, which holds it
        // while the view is detached and runs it again once the view is attached.
        postDelayed(new Runnable(){
            @Override
            public void run(){
                invalidate();
                postDelayed(this, delay);
            }
        }, delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //width and height of canvas
        int w, h;
        w = getWidth();
        h = getHeight();

        //center of canvas
        cx = w / 2;
        cy = h / 2;

        //Length of hands
        secHAND = cx - w / 25;
        minHAND = cx - w / 12;
        hrHAND = cx - w / 5;

        //To scale the image for all screen sizes.
        //Clock length and breadth kept same
        WIDTH = getWidth();
        // Only the width is used, so the circle radius is WIDTH/2 even when the view is taller
        // than it is wide.
        HEIGHT = WIDTH;
        int radius = WIDTH / 2;

        //Paint fill background
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);


        //Paint main circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(WIDTH / 120);
        paint.setColor(getResources().getColor(R.color.colorPrimaryDark));

        //Main Circle
        canvas.drawCircle(cx, cy, radius, paint);

        //Draw Numbers and ticks together
        int[] numberPos = new int[2], dotPos = new int[2];
        int dotRadius = WIDTH / 70;
        int smallDotRadius = WIDTH / 70 / 2;
        // For WIDTH=600: radNum=300-66=234 for the numbers and radc=234+50=284, which puts the
        // dots outside the numbers.
        int radNum = WIDTH / 2 - WIDTH / 9;
        int radc = WIDTH / 2 - WIDTH / 9 + WIDTH / 12;

        // Starts at 12 because the first hour position (angle 0) is the top. It then wraps 12 to 1
        // and counts up to 11.
        int num = 12;
        // 60 positions 6 degrees apart, with i=1 at 12 o'clock. Every fifth one (angle divisible
        // by 30) gets a number and a large dot; the rest get a small dot.
        for (int i = 1; i <= 60; i++) {
            int angle = (i - 1) * 6;
            //Positions of number and dot for this angle
            if ((angle >= 0 && angle <= 180)) {
                if (angle % 30 == 0) {
                    // The angle runs clockwise from 12 o'clock and screen y grows downward, hence
                    // +sin for x and -cos for y. For example, 90 degrees gives (cx+r, cy), which
                    // is 3 o'clock.
                    numberPos[0] = cx + (int) (radNum * Math.sin(angle * Math.PI / 180));
                    numberPos[1] = cy - (int) (radNum * Math.cos(angle * Math.PI / 180));
                }
                dotPos[0] = cx + (int) (radc * Math.sin(angle * Math.PI / 180));
                dotPos[1] = cy - (int) (radc * Math.cos(angle * Math.PI / 180));
            } else {
                if (angle % 30 == 0) {
                    numberPos[0] = cx - (int) (radNum * -Math.sin(angle * Math.PI / 180));
                    numberPos[1] = cy - (int) (radNum * Math.cos(angle * Math.PI / 180));
                }
                dotPos[0] = cx - (int) (radc * -Math.sin(angle * Math.PI / 180));
                dotPos[1] = cy - (int) (radc * Math.cos(angle * Math.PI / 180));
            }

            if (angle % 30 == 0) {

                //Draw Number

                //Sizes of numbers to draw
                TextPaint textPaint = new TextPaint();
                // For WIDTH=600 this is 60-8=52 px.
                textPaint.setTextSize((WIDTH / 10) - 8);
                textPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
                textPaint.setTypeface(Typeface.create("Comic Sans MS", Typeface.BOLD));
                Rect number = new Rect();
                textPaint.getTextBounds(String.valueOf(num), 0, String.valueOf(num).length(), number);
                // Subtracting the bounds centre centres the text on the point. The bounds are
                // measured from the baseline, so exactCenterY is negative and the baseline moves
                // down.
                canvas.drawText(String.valueOf(num), (numberPos[0] - number.exactCenterX()), (numberPos[1] - number.exactCenterY()), textPaint);


                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
                //draw dots
                canvas.drawCircle(dotPos[0], dotPos[1], dotRadius, paint);
                //Change Number
                if (num == 12) {
                    num = 1;
                } else {
                    num = num + 1;
                }
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.colorPrimary));
                //draw dots
                canvas.drawCircle(dotPos[0], dotPos[1], smallDotRadius, paint);
            }
        }


        //Paint center big circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        canvas.drawCircle(cx, cy, WIDTH / 27, paint);


        //Paint Date box
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        paint.setStrokeWidth(WIDTH / 120);
        int temp = WIDTH / 12;
        // A square of side WIDTH/12 centred at (cx+WIDTH/4, cy), toward 3 o'clock. The day
        // number below is centred on the same point.
        canvas.drawRect((cx - (temp / 2)) + (WIDTH / 4), (cy - (temp / 2)), (cx - (temp / 2)) + (WIDTH / 4) + temp, (cy - (temp / 2)) + temp, paint);


        //Paint hands
        Calendar calendar = Calendar.getInstance(Locale.getDefault());


        int second = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE);
        // HOUR is the 12-hour field (0-11), so hour % 12 keeps the same value.
        int hour = calendar.get(Calendar.HOUR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        //Hour Hand
        int[] hr = hrCoord(hour % 12, minute, hrHAND);
        paint.setStrokeWidth(WIDTH / 48);
        canvas.drawLine(cx, cy, hr[0], hr[1], paint);
        //Minute Hand
        int[] mins = msCoord(minute, minHAND);
        paint.setStrokeWidth(WIDTH / 80);
        canvas.drawLine(cx, cy, mins[0], mins[1], paint);

        //Second Hand
        int[] scnds = msCoord(second, secHAND);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(WIDTH / 120);
        canvas.drawLine(cx, cy, scnds[0], scnds[1], paint);


        //Paint center small circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        canvas.drawCircle(cx, cy, WIDTH / 50, paint);

        //Draw day of month in the date box
        TextPaint textPaint = new TextPaint();
        // Three quarters of the hour-number size. For WIDTH=600: 52 - 13 = 39 px.
        textPaint.setTextSize(((WIDTH / 10) - 8) - (((WIDTH / 10) - 8) / 4));
        textPaint.setColor(Color.argb(255, 147, 112, 219));
        textPaint.setTypeface(Typeface.create("Comic Sans MS", Typeface.BOLD));
        Rect number = new Rect();
        textPaint.getTextBounds(String.valueOf(day), 0, String.valueOf(day).length(), number);
        canvas.drawText(String.valueOf(day), (cx + (WIDTH / 4) - number.exactCenterX()), (cy - number.exactCenterY()), textPaint);


    }

    //Finding the co-ordinates of second and minute hand
    private int[] msCoord(int msVal, int radius) {
        int angle, pos[] = new int[2];
        angle = msVal * 6;
        if ((angle >= 0 && angle <= 180)) {
            pos[0] = cx + (int) (radius * Math.sin(angle * Math.PI / 180));
            pos[1] = cy - (int) (radius * Math.cos(angle * Math.PI / 180));
        } else {
            pos[0] = cx - (int) (radius * -Math.sin(angle * Math.PI / 180));
            pos[1] = cy - (int) (radius * Math.cos(angle * Math.PI / 180));
        }
        return pos;
    }

    //Finding the co-ordinates of Hour hand
    private int[] hrCoord(int hrVal, int minVal, int radius) {
        int angle, pos[] = new int[2];
        // 30 degrees per hour plus 0.5 degrees per minute, truncated to int. For example, 3:30
        // gives 90+15 = 105 degrees.
        angle = (int) (hrVal * 30 + (minVal * 0.5));
        if ((angle >= 0 && angle <= 180)) {
            pos[0] = cx + (int) (radius * Math.sin(angle * Math.PI / 180));
            pos[1] = cy - (int) (radius * Math.cos(angle * Math.PI / 180));
        } else {
            pos[0] = cx - (int) (radius * -Math.sin(angle * Math.PI / 180));
            pos[1] = cy - (int) (radius * Math.cos(angle * Math.PI / 180));
        }
        return pos;

    }
}
