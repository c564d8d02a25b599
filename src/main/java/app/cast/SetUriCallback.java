/*
 * Reports the result of a UPnP SetAVTransportURI action for a renderer, retrying failures with one
 * fewer retry and starting playback once the URI is set and play was requested.
 */
package app.cast;

import app.evvivia.FileLogger;
import text.StringBuilders;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;

public final class SetUriCallback extends SetAVTransportURI {
  public final DlnaRenderer renderer;
  public final int retries;
  public final String uri;

  public SetUriCallback(
      DlnaRenderer renderer, RemoteService service, String uri, String metadata, int retries, String originalUri) {
    super(service, uri, metadata);
    this.renderer = renderer;
    this.retries = retries;
    // Retries use the URI handed in as originalUri, not the one sent to the service, so each retry
    // passes setTransportUri the URI it was first given.
    this.uri = originalUri;
  }

  @Override
  public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    StringBuilders.appendAndLog(new StringBuilder().append(renderer.device.getDetails().getFriendlyName())
        .append(" SetAVTransportURI failed UpnpResponse ").append(operation.getResponseDetails())
        .append(" defaultMsg "), defaultMsg, "KRenderer");
    if(retries > 0) {
      renderer.setTransportUri(retries - 1, uri);
    }
  }

  @Override
  public final void success(ActionInvocation invocation) {
    super.success(invocation);
    FileLogger.log("KRenderer", renderer.device.getDetails().getFriendlyName() + " SetAVTransportURI success");
    if(renderer.playRequested) {
      DlnaRenderer.startPlayback(renderer, 20);
      // Clearing the flag after starting keeps a later successful set from starting playback
      // again.
      renderer.playRequested = false;
    }
  }
}
