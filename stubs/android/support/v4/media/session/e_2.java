package android.support.v4.media.session;

import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

// Stand-in for androidx.media's IMediaSession under its shrunk name: u() asks the session for its
// metadata.
public interface e_2 {
    MediaMetadataCompat u() throws RemoteException;
}
