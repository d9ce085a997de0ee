/*
 * Stand-in for the YouTube Android Player API (a player): a plain view that plays nothing and
 * shows which video id it was asked to load. Initializing always succeeds, with a fresh player.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                setText("YouTube video " + videoId);
            }
        }, false);
    }
}
