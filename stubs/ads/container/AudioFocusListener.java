package ads.container;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.tasks.DispatchRunnable;

/**
 * Stand-in for the media player's audio focus listener inside the ads SDK (outside code,
 * renamed): hands each focus change to its manager on the main thread.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, focusChange, 6));
    }
}
