/*
 * Plays one YouTube stream in a YouTubePlayerFragment taken from the layout. onCreate reads the
 * video id and starts asynchronous player initialization with the key held in
 * VideoNewsShowActivity; the outcome arrives in one of two callbacks. On a recoverable failure the
 * library's error dialog opens with request code 1. Its result comes back through
 * onActivityResult, which starts initialization again.
 */
package com.elrivik.cnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

/**
 * Plays the live stream whose YouTube id MainActivity passes as extra "video".
 */
public class LiveTvActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * This request code links the recovery dialog's result in onActivityResult to a new
     * initialization attempt.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerFragment playerFragment;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        // The id is kept in a field because the player only becomes ready later, in
        // onInitializationSuccess.
        link = getIntent().getStringExtra("video");
        playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
        playerFragment.initialize(VideoNewsShowActivity.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player keeps its own stream, so loading happens only on a fresh start.
        if (!wasRestored) {
            youTubePlayer.loadVideo(link);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Errors the user cannot fix end here with a long toast naming the result, and no
            // retry follows.
            Toast.makeText(this, String.format("There was an error initializing the YouTubePlayer (%1$s)",
                    youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after the recovery dialog
            playerFragment.initialize(VideoNewsShowActivity.DEVELOPER_KEY, this);
        }
    }
}
