package ads.container;

import android.media.AudioManager;

import java.util.function.IntConsumer;

/**
 * Stand-in for the media player's audio focus manager inside the ads SDK (outside code, renamed):
 * keeps the focus state and hands player commands to the player.
 */
public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final IntConsumer player;
    public final AudioFocusListener listener = new AudioFocusListener(this);
    public int focusState;

    public AudioFocusManager(AudioManager audioManager, IntConsumer player) {
        this.audioManager = audioManager;
        this.player = player;
    }

    public void setFocusState(int state) {
        this.focusState = state;
    }

    public void dispatchPlayerCommand(int command) {
        if (this.player != null) {
            this.player.accept(command);
        }
    }

    public void abandonFocus() {
        if (this.focusState != 0) {
            this.audioManager.abandonAudioFocus(this.listener);
            setFocusState(0);
        }
    }
}
