/*
 * Declares one boolean flag, read through a FlagFactory on the measurement content URI, whose
 * default value is false.
 */
package app.util2;

public final class InstanceIdFlags implements InstanceIdFlagsApi {
  public static final BooleanFlag INSTANCE_ID_DISABLED = new FlagFactory(null, FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null).createBoolean("measurement.integration.disable_firebase_instance_id", false);
}
