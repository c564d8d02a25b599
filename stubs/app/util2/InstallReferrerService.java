package app.util2;

import android.os.IInterface;

/** Stand-in for the Play Store's install-referrer service interface (outside code, renamed). */
public interface InstallReferrerService extends IInterface {
}
