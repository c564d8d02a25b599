/*
 * A static block builds two boolean flags from one FlagFactory on the measurement content URI: one
 * for the client dev setting and one for the service. Both flags default to false.
 */
package app.util2;

import android.net.Uri;

public final class StopResetFlags implements StopResetFlagsApi {
  public static final BooleanFlag STOP_RESET_CLIENT_DEV;
  public static final BooleanFlag STOP_RESET_SERVICE;

  static {
    Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
    FlagFactory flagFactory = new FlagFactory(null, uri, "", "", true, false, true, false, null);
    STOP_RESET_CLIENT_DEV = flagFactory.createBoolean("measurement.consent.stop_reset_on_storage_denied.client.dev", false);
    STOP_RESET_SERVICE = flagFactory.createBoolean("measurement.consent.stop_reset_on_storage_denied.service", false);
  }
}
