/*
 * Supplies boom menu button builders whose icon and label come from two parallel resource arrays,
 * read in order. Each call to the builder method takes the next image and the next text from
 * shared static cursors, so the nth call pairs entry n of both arrays. After nine calls both
 * cursors wrap back to the start, so a new menu built later begins mid-sequence unless exactly
 * nine buttons were taken before.
 */
package com.welroro.ramadan.calendar.utils;

import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.welroro.ramadan.calendar.R;

public class BuilderManager {

    private static BuilderManager ourInstance = new BuilderManager();

    private static int imageResources[] = {
            R.drawable.islamic_calendar,
            R.drawable.prayer_timing,
            R.drawable.tasbeeh,
            R.drawable.converter,
            R.drawable.allah_names,
            R.drawable.rate_us,
            R.drawable.more_apps,
            R.drawable.share_app,
            R.drawable.aboutus
    };
    /**
     * Labels match imageResources by position, so both arrays must keep the same length and order;
     * if the lengths differ, the two cursors wrap at different times and the pairs drift apart.
     */
    private static int textResources[] = {
            R.string.btn1,
            R.string.btn2,
            R.string.btn3,
            R.string.btn4,
            R.string.btn9,
            R.string.btn6,
            R.string.btn7,
            R.string.btn8,
            R.string.btn5
    };

    private static int imageResourceIndex = 0;
    private static int textResourceIndex = 0;

    private static int getImageResource() {
        // Wraps before reading: after index 8 is returned the cursor holds 9, and the next call
        // resets it to 0.
        if (imageResourceIndex >= imageResources.length) imageResourceIndex = 0;
        return imageResources[imageResourceIndex++];
    }

    private static int getTextResource() {
        if (textResourceIndex >= textResources.length) textResourceIndex = 0;
        return textResources[textResourceIndex++];
    }

    public static TextOutsideCircleButton.Builder getTextOutsideCircleButtonBuilderWithDifferentPieceColor() {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(getImageResource())
                .normalTextRes(getTextResource())
                .textSize(15)
                .pieceColorRes(R.color.colorPrimary);
    }

    public static BuilderManager getInstance() {
        return ourInstance;
    }

    private BuilderManager() {
    }
}
