/*
 * At class load, builds a flag factory over a content URI. Three boolean flags are registered with
 * default true and not kept; the long flag is stored as STORAGE_CONSENT_VERSION.
 */
package app.util2;

import android.net.Uri;

public final class ConsentFlags implements ConsentFlagsApi {
  public static final LongFlag STORAGE_CONSENT_VERSION;

  static {
    Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
    FlagFactory flagFactory = new FlagFactory(null, uri, "", "", true, false, true, false, null);
    flagFactory.createBoolean("measurement.client.consent_state_v1", true);
    flagFactory.createBoolean("measurement.client.3p_consent_state_v1", true);
    flagFactory.createBoolean("measurement.service.consent_state_v1_W36", true);
    STORAGE_CONSENT_VERSION = flagFactory.createLong("measurement.service.storage_consent_support_version", 203600L);
  }
}
