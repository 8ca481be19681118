/*
 * Dialog helpers: one builds a non-cancellable GIF dialog reporting no internet connection, and
 * the other dismisses a progress dialog if one exists.
 */
package com.welroro.ramadan.calendar.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.welroro.ramadan.calendar.R;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;

public class FancyUtilsClass
{
    /**
     * Returns the configured builder rather than a dialog, so the caller finishes it and shows it.
     */
    public static FancyGifDialog.Builder showNointernetConnectionError(Activity activity)
    {
       FancyGifDialog.Builder builder=new FancyGifDialog.Builder(activity)
                .setTitle("Ops...")
                .setMessage("There is no internet connection, please try later again.")
                .setNegativeBtnText("Exit")
                .setPositiveBtnBackground("#01493F")
                .setPositiveBtnText("Try Again")
                .setNegativeBtnBackground("#FFA9A7A8")
                .setGifResource(R.drawable.connect_to_wifi)
                .isCancellable(false);
       return builder;
    }

    public static void hideProgress(ProgressDialog progressDialog)
    {
        // The null check lets callers pass a progress dialog that was never created.
        if (progressDialog!=null)
        {
            progressDialog.dismiss();
        }
    }
}
