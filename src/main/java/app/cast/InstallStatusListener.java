/*
 * Turns receiver app install results into the renderer's receiverAppStatus and forwards that code
 * to a StatusListener. Results come either as a plain boolean or as a Future holding a version
 * string, and both paths end by calling onStatus with the stored code.
 */
package app.cast;

import app.evvivia.FileLogger;
import app.tasks.CompletionListener;
import app.install.InstalledPackageInfo;
import text.StringBuilders;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class InstallStatusListener implements InstallListener, CompletionListener {
  public final DlnaRenderer renderer;
  public final StatusListener listener;

  public InstallStatusListener(DlnaRenderer renderer, StatusListener listener) {
    super();
    this.renderer = renderer;
    this.listener = listener;
  }

  @Override
  public final void onInstallStatus(boolean installed) {
    FileLogger.log("KRenderer", "onReceiverAppInstallationStatusResult " + installed);
    int status;

    // 3: receiver app installed, 2: receiver app not installed
    if( installed ) {
      status = 3;
    } else {
      status = 2;
    }

    renderer.receiverAppStatus = status;
    listener.onStatus(status);
  }

  /**
   * A version starting with a digit counts as installed, e.g. "1.4"; text such as
   * PACKAGE_NOT_INSTALLED starts with a letter, so the installation page opens and the status
   * becomes 2.
   */
  @Override
  public final void onComplete(Future future) {
    FileLogger.log(
        "KRenderer", "remoteInstallService.getInstalledPackageVersion results");
    try {
      String version = (String) future.get();
      char c = version.charAt(0);
      if (c >= '0' && c <= '9') {
        FileLogger.log(
            "KRenderer",
            "installServiceDiscovered with name "
                + ((InstalledPackageInfo) renderer.remoteInstallService).packageInfo.name
                + " has version "
                + version);

        // When an AV transport service is present the status is left as it is.
        if (renderer.avTransportService == null) {
          renderer.receiverAppStatus = 3;
        }
      } else {
        renderer.launchInstallationPage();
        FileLogger.log("KRenderer", "receiver app not found via fling for" + renderer.friendlyName);
        renderer.receiverAppStatus = 2;
      }
    } catch (ExecutionException e) {
      // A failed lookup only settles an unknown status, and only without an AV transport service;
      // a known status is kept.
      FileLogger.log("KRenderer",
          StringBuilders.of("remoteInstallService.getInstalledPackageVersion Execution exception").append(e.toString())
              .toString());
      // -1: status not known yet
      if (renderer.receiverAppStatus == -1
          && renderer.avTransportService == null) {
        renderer.receiverAppStatus = 2;
      }
      e.printStackTrace();
    } catch (InterruptedException e) {
      FileLogger.log("KRenderer", "remoteInstallService.getInstalledPackageVersion InterruptedException");
      if (renderer.receiverAppStatus == -1
              && renderer.avTransportService == null) {
        renderer.receiverAppStatus = 2;
      }
      e.printStackTrace();
    }

    // Runs after each handled branch, so the listener hears the current code even when nothing
    // changed.
    listener.onStatus(renderer.receiverAppStatus);
  }
}
