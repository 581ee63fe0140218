// Stand-in for the YouTube player API's fragment (no video player is rebuilt here): a plain dark
// screen that names the cued video and whether it plays.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String videoId;
    private boolean playing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        screen.setBackgroundColor(Color.DKGRAY);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        show();
        return screen;
    }

    @Override
    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        // Always reports success at once and ignores the key. The real player initializes
        // asynchronously and can report failure through onInitializationFailure.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private void show() {
        if (screen != null && videoId != null) {
            screen.setText((playing ? "Playing " : "Cued ") + videoId);
        }
    }

    private class Player implements YouTubePlayer {
        @Override
        public void b() {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void cueVideo(String id) {
            videoId = id;
            playing = false;
            show();
        }

        @Override
        public void a(boolean flag) {
        }

        @Override
        public void play() {
            playing = true;
            show();
        }
    }
}
