/*
 * Polls the renderer's playback position: each reply or failure schedules a PositionRunnable 250
 * ms later on the renderer's background handler, so polling continues as a loop.
 */
package app.cast;

import app.evvivia.FileLogger;
import app.evvivia.MirrorSdk;
import app.encoder.AccelerationController;

import androidx.core.os.HandlerCompat;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.model.PositionInfo;

public final class PositionInfoCallback extends GetPositionInfo {
  public final DlnaRenderer renderer;

  public PositionInfoCallback(DlnaRenderer renderer, RemoteService service) {
    super(service);
    this.renderer = renderer;
  }

  @Override public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    FileLogger.log("KRenderer", "getPositionInfo failure");
    if (renderer.stopped) {
      return;
    }

    // Mode 1 makes the runnable query transport info; the PositionRunnable.class token lets
    // pending follow-ups be cleared as a group.
    HandlerCompat.postDelayed(renderer.backgroundHandler, new PositionRunnable(this, 1), PositionRunnable.class, 250);
  }

  @Override public final void received(ActionInvocation invocation, PositionInfo positionInfo) {
    long lastSeen = renderer.lastSeenTime;
    if (positionInfo != null) {
      renderer.lastSeenTime = positionInfo.getTrackElapsedSeconds();
    }

    // Only a change of elapsed seconds counts as progress, so a stalled position leaves the
    // acceleration controller and media id counter alone.
    if (renderer.lastSeenTime != lastSeen) {
      AccelerationController.getInstance(false).update();
      MirrorSdk.mediaIdCounter = System.nanoTime();
    }

    HandlerCompat.postDelayed(renderer.backgroundHandler, new PositionRunnable(this, 0), PositionRunnable.class, 250);
  }
}
