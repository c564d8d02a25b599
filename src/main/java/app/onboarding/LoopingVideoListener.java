/*
 * Turns looping on for whatever MediaPlayer reports it is prepared, so playback restarts at its
 * end; kind is stored at construction.
 */
package app.onboarding;

import android.media.MediaPlayer;

/**
 * Prepared listener of the onboarding videos: once the player is ready, the video loops.
 */
public final class LoopingVideoListener implements MediaPlayer.OnPreparedListener {
    public final int kind;

    public LoopingVideoListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
