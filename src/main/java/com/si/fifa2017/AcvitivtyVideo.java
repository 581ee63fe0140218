/*
 * Plays one YouTube video full screen in landscape, using the id from the launching intent's "id"
 * extra. onCreate stores that id and then starts player setup with this activity as the listener.
 * The library later calls back either onInitializationSuccess, which cues and plays the video, or
 * onInitializationFailure, which shows an error dialog or a toast. The id has to be stored before
 * initialize is called, because the success callback reads it.
 */
package com.si.fifa2017;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class AcvitivtyVideo extends AppCompatActivity implements YouTubePlayer.OnInitializedListener
        {

    private YouTubePlayerSupportFragment playerFragment;
    private YouTubePlayer player;
    String videoId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.full_screen_video);
        // The full-screen flag and the fixed landscape orientation give the player the whole
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        playerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtubefragment);

		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		// Bundle.getString returns null when there is no "id" key, and that null is what gets
		// cued.
		videoId =  extra.getString("id");

        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", AcvitivtyVideo.this);
    }



    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer playerInitialization, boolean wasRestored) {

        // When the player has restored its own earlier state, the video is not cued or started
        // again.
        if (!wasRestored) {
            playerInitialization.b();


            playerInitialization.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            // cueVideo loads the video without starting it, so the play calls that follow are what
            // start playback.
            playerInitialization.cueVideo(videoId);

            playerInitialization.a(true);
            playerInitialization.play();
            player = playerInitialization;
            player.play();
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        final int REQUEST_CODE = 1;
        // A recoverable error gets the library's own dialog under request code 1. Any other error
        // falls back to a long toast showing the result's string form.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, REQUEST_CODE)
                    .show();
        } else {
            String errorMessage = String.format("Error: %s", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
                    .show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
        }
