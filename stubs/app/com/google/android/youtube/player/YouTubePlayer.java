// Stand-in for the YouTube player API's player (no video player is rebuilt here).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void b();

    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void a(boolean flag);

    void play();

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String key, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
