/*
 * Polls the renderer's transport state, asking again right after each reply or failure, until a
 * failure finds the renderer stopped or a reply reports a change to STOPPED.
 */
package app.cast;

import app.evvivia.FileLogger;
import text.StringBuilders;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.model.TransportInfo;

public final class TransportInfoCallback extends GetTransportInfo {
  public final DlnaRenderer renderer;

  public TransportInfoCallback(DlnaRenderer renderer, RemoteService service) {
    super(service);
    this.renderer = renderer;
  }

  @Override public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    FileLogger.log("KRenderer", "getTransportInfo failure" + defaultMsg);
    if (renderer.stopped) {
      return;
    }

    renderer.queryTransportInfo();
  }

  @Override
  public final void received(ActionInvocation invocation, TransportInfo transportInfo) {
    if (transportInfo != null && transportInfo.getCurrentTransportState() != null) {
      String state = transportInfo.getCurrentTransportState().getValue();
      // Only a state that differs from the stored one is stored and announced to DeviceManager, so
      // repeated replies with the same state cause no update.
      if (!DlnaRenderer.equalsNullSafe(state, renderer.transportState)) {
        renderer.transportState = state;
        FileLogger.log("KRenderer", StringBuilders.of("transportInfo ").append(renderer.transportState).toString());
        DeviceManager.getInstance().updateTransportState();

        // Polling ends only on a change into STOPPED, e.g. PLAYING to STOPPED; a reply that
        // repeats STOPPED asks again.
        if(DlnaRenderer.equalsNullSafe(renderer.transportState, "STOPPED")) {
          return;
        }
      }
    }
    renderer.queryTransportInfo();
  }
}
