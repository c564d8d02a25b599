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
        // Clears the other pending position follow-ups on the shared handler (a second poll),
        // not its other callbacks such as the transport query queued after Play.
        positionCallback.renderer.backgroundHandler.removeCallbacksAndMessages(PositionRunnable.class);
        break;

      case 0:
        positionCallback.renderer.refreshMediaInfo();
        positionCallback.renderer.backgroundHandler.removeCallbacksAndMessages(PositionRunnable.class);
        break;
    }
  }
}
