/*
 * Reports the result of a UPnP Stop action. Mode 0 is a stop before playing, which on either
 * outcome marks the renderer STOPPED and sets the new URI with 20 retries. Other modes update
 * state and, for the TrialExpired URI, switch to the default media, either at once or through a
 * delayed StopRunnable.
 */
package app.cast;

import android.util.Log;

import app.evvivia.FileLogger;
import app.storage.FileHelper;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.TransportState;

public final class StopCallback extends Stop {
  public final int mode;
  public final DlnaRenderer renderer;
  public final String uri;

  public StopCallback(DlnaRenderer renderer, RemoteService service, String uri, int mode) {
    super(service);
    this.mode = mode;
    this.renderer = renderer;
    this.uri = uri;
  }

  @Override
  public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    switch(mode) {
      case 0:
        Log.d("KRenderer", "stop before play failure" + defaultMsg);

        // A failed stop still marks STOPPED, so the new URI is set anyway.
        renderer.transportState = TransportState.STOPPED.getValue();

        renderer.setTransportUri(20, uri);
        break;

      default:
        FileLogger.log("KRenderer", "stop failure");
        // Failure forces STOPPED and notifies DeviceManager, while success in this mode leaves
        // transportState unchanged.
        renderer.transportState = "STOPPED";
        DeviceManager.getInstance().updateTransportState();
        // For the IPIMediaRenderer alias the reaction waits 4050 ms on the background handler;
        // here StopRunnable mode 0 refreshes media info, while after a success mode 1 plays the
        // default media.
        if(uri.equalsIgnoreCase("TrialExpired")) {
          if (renderer.alias.equalsIgnoreCase("IPIMediaRenderer")) {
            renderer.backgroundHandler.postDelayed(new StopRunnable(this, 0), 4050L);
          } else {
            renderer.playUri(FileHelper.getDefaultMediaUri());
          }
        }
        break;
    }
  }

  @Override
  public final void success(ActionInvocation invocation) {
    switch(mode) {
      case 0:
          super.success(invocation);
          Log.d("KRenderer", " stop before play success");

          renderer.transportState = TransportState.STOPPED.getValue();

          renderer.setTransportUri(20, uri);
          break;

      default:
        super.success(invocation);
        FileLogger.log("KRenderer", "stop success");
        if(uri.equalsIgnoreCase("TrialExpired")) {
          if (renderer.alias.equalsIgnoreCase("IPIMediaRenderer")) {
            renderer.backgroundHandler.postDelayed(new StopRunnable(this, 1), 4050L);
          } else {
            renderer.playUri(FileHelper.getDefaultMediaUri());
          }
        }
        break;
    }
  }
}
