package app.cast;

/**
 * Delayed follow-up for PositionInfoCallback; mode 0 refreshes media info, any other value queries
 * transport info.
 */
public final class PositionRunnable implements Runnable {
  public final int mode;
  public final PositionInfoCallback positionCallback;

  public PositionRunnable(PositionInfoCallback callback, int mode) {
    this.mode = mode;
    positionCallback = callback;
  }

  @Override
  public final void run() {
    switch(mode) {
      default:
        positionCallback.renderer.queryTransportInfo();
        // Clears every pending callback and message on the shared handler, not just this one.
        positionCallback.renderer.backgroundHandler.removeCallbacksAndMessages(null);
        break;

      case 0:
        positionCallback.renderer.refreshMediaInfo();
        positionCallback.renderer.backgroundHandler.removeCallbacksAndMessages(null);
        break;
    }
  }
}
