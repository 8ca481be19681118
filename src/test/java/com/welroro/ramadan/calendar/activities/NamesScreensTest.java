/*
 * Drives the app through the boom menu to the names menu, then checks what its video button does.
 * The button should swap in AudioAllahNamesFragment, point the VideoView at VIDEO and keep a
 * loading dialog up until playback starts. namesMenu is the shared path to the menu: start the
 * app, open the boom menu dialog, tap its fifth button and wait for the menu's frame.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;


import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments.AudioAllahNamesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The 99 names' menu and video, reached from the boom menu (the grid and detail: NintyNineNamesFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class NamesScreensTest {

    /**
     * Must equal the URI the fragment gives its VideoView, and is also registered with
     * ShadowMediaPlayer so that a player on it can be prepared.
     */
    private static final String VIDEO = "https://www.searchtruth.org/Allah/99names.mp4";

    private MainActivity namesMenu() {
        MainActivity main = Screens.startApp();
        main.findViewById(R.id.bmb).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.bmb_buttons)).getChildAt(4).performClick();
        // The menu fragment appears only after the click's work runs, so the test polls until its
        // frame view exists.
        Screens.waitFor(() -> main.findViewById(R.id.dblframnamemenu) != null);
        return main;
    }

    @Test
    public void namesMenuOpensTheVideoWhichClosesItsLoadingDialogOncePlaying() throws Exception {
        MainActivity main = namesMenu();
        main.findViewById(R.id.btn_names_video).performClick();
        Screens.waitFor(() -> true);
        // The fragment in frameLay is checked by type, so a different screen left there fails
        // here.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLay) instanceof AudioAllahNamesFragment);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowVideoView video = shadowOf((VideoView) main.findViewById(R.id.videoview));
        assertEquals(VIDEO, video.getVideoURIString());
        // Registering the source lets the shadow player accept and prepare it; the info gives a
        // 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(VIDEO);
        player.prepare();
        // The VideoView's own player is not driven here. Instead the fragment's prepared listener
        // gets this prepared player, and the asserts check that the listener starts it and
        // dismisses the loading dialog.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertFalse(loading.isShowing());
    }
}
