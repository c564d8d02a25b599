/*
 * Reports the result of a UPnP Play action for a renderer, logging both outcomes and retrying a
 * failed play through DlnaRenderer.startPlayback with one fewer retry.
 */
package app.cast;

import app.evvivia.FileLogger;
import text.StringBuilders;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.avtransport.callback.Play;

public final class PlayCallback extends Play {
  public final DlnaRenderer renderer;
  public final int retries;

  public PlayCallback(DlnaRenderer renderer, RemoteService service, int retries) {
    super(service);
    this.renderer = renderer;
    this.retries = retries;
  }

  @Override
  public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    StringBuilders.appendAndLog(new StringBuilder().append(renderer.device.getDetails().getFriendlyName())
        .append(" play failed UpnpResponse ").append(operation.getResponseDetails()).append(" defaultMsg "), defaultMsg,
        "KRenderer");
    // Each failure spends one retry, so a start with 20 allows up to 20 further attempts and stops
    // once the count reaches 0.
    if(retries > 0) {
      DlnaRenderer.startPlayback(renderer, retries - 1);
    }
  }

  @Override
  public final void success(ActionInvocation invocation) {
    super.success(invocation);
    FileLogger.log("KRenderer", renderer.device.getDetails().getFriendlyName() + " play success");
  }
}
