/*
 * Holds one boolean flag, read through a FlagFactory built on the measurement content URI, whose
 * default value is false.
 */
package app.util2;

public final class AnalyticsFixFlags implements AnalyticsFixFlagsApi {
  public static final BooleanFlag UPDATE_WITH_ANALYTICS_FIX = new FlagFactory(null, FlagUris.contentUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null).createBoolean("measurement.collection.service.update_with_analytics_fix", false);
}
