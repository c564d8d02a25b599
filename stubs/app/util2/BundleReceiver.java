package app.util2;

import android.os.Bundle;

/** Stand-in for the analytics library's result receiver (outside code, renamed). */
public interface BundleReceiver {
    void receive(Bundle result);
}
