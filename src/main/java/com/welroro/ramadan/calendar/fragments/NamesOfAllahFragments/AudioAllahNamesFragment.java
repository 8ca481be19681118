/*
 * Streams a remote video into a VideoView with playback controls and shows a progress dialog until
 * playback starts. onCreateView builds the dialog, attaches the MediaController and the URI, and
 * starts the view. It also registers a prepared listener that starts the player and dismisses the
 * dialog once it is playing or when the video size changes. The dialog is a field that the
 * lifecycle methods share: onResume shows it again, onPause pauses playback, and onDestroy
 * dismisses it.
 */
package com.welroro.ramadan.calendar.fragments.NamesOfAllahFragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;

public class AudioAllahNamesFragment extends Fragment {

    private VideoView videoView;
    /**
     * Created in onCreateView, so onResume and onDestroy depend on onCreateView having run first.
     */
    private ProgressDialog progressDialog;

    public AudioAllahNamesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_allah_names, container, false);

        progressDialog =new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading...");
        progressDialog.setMax(100);
        progressDialog.show();


        videoView = view.findViewById(R.id.videoview);

        //Creating MediaController
        MediaController mediaController= new MediaController(getActivity());
        mediaController.setAnchorView(videoView);

        //specify the location of media file
        try {
            Uri uri=Uri.parse("https://www.searchtruth.org/Allah/99names.mp4");


            videoView.setMediaController(mediaController);
            videoView.setVideoURI(uri);

        }catch (Exception e){
            // Failures while parsing or setting the URI are only logged, and the view is still
            // focused and started below.
            Log.d("ExceptionCode", e.getMessage()+"");
        }

        videoView.requestFocus();
        videoView.start();
        // Preparation is asynchronous, so registering the listener right after start() still
        // catches it; the dialog is dismissed here only if isPlaying() is already true.
        videoView.setOnPreparedListener(mediaPlayer ->{
            mediaPlayer.start();
            if (mediaPlayer.isPlaying()){
                progressDialog.dismiss();
            }
            // A size change is a second chance to dismiss the dialog and start playback when
            // isPlaying() was still false in the prepared callback.
            mediaPlayer.setOnVideoSizeChangedListener((mediaPlayer1, width, height) -> {
                Log.e("Constraints", "Changed");
                progressDialog.dismiss();
                mediaPlayer1.start();
            });
        });

        return view;

    }

    @Override
    public void onPause() {
        if (videoView.isPlaying()){
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // This also runs right after the first onCreateView and after every return from pause;
        // only the player callbacks and onDestroy dismiss the dialog.
        progressDialog.show();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog with the screen, so it does not stay over the next one.
        progressDialog.dismiss();
        super.onDestroy();
    }

}
