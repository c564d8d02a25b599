/*
 * Opens or closes a platform's hash database when run; GenericAndroidPlatform queues it on the
 * main thread with mode 0 from start and mode 1 from stop.
 */
package app.platform2;

import app.hash.HashDatabase;
import logging.Logger2;

/**
 * Opens (mode 0) or closes (any other mode) the hash database of a platform.
 *
 */
public final class HashStartStopTask implements Runnable {

    public final GenericAndroidPlatform platform;
    public final int mode;

    public HashStartStopTask(GenericAndroidPlatform platform, int mode) {
        this.mode = mode;
        this.platform = platform;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                HashDatabase hashStore = platform.hashStore;
                try {
                    // An open handle is closed first so the reopen replaces it; a failure is only
                    // logged and leaves the field as it was.
                    if (hashStore.database != null) {
                        hashStore.close();
                    }
                    hashStore.database = hashStore.getWritableDatabase();
                } catch (Exception e) {
                    Logger2.error("AndroidHashServicesProvider", "Failed to get the database", e);
                }
                break;
            }

            default: {
                HashDatabase hashStore = platform.hashStore;
                hashStore.close();
                hashStore.database = null;
                break;
            }
        }
    }
}
