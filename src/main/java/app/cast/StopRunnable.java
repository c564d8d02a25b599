/*
 * Runs a delayed step after a stop: mode 0 refreshes media info, any other mode plays the default
 * media.
 */
package app.cast;

import app.storage.FileHelper;

public final class StopRunnable implements Runnable {
  public final int mode;
  public final StopCallback stopCallback;

  public StopRunnable(StopCallback stop, int mode) {
    this.mode = mode;
    stopCallback = stop;
  }

  @Override
  public final void run() {
    switch(mode) {
      default:
        stopCallback.renderer.playUri(FileHelper.getDefaultMediaUri());
        // Passing null clears every pending callback on the shared handler, position polls
        // included.
        stopCallback.renderer.backgroundHandler.removeCallbacksAndMessages(null);
        break;

      case 0:
        stopCallback.renderer.refreshMediaInfo();
        stopCallback.renderer.backgroundHandler.removeCallbacksAndMessages(null);
        break;
    }
  }
}
