/*
 * Holds three flags copied from an AdOptionsBuilder; equality and hashing use all three.
 */
package ads.container;

import options.AdOptionsBuilder;

/**
 * Immutable set of three boolean ad options.
 */
public final class AdOptions {

  /** Options built from a fresh builder. */
  public static final AdOptions DEFAULT = new AdOptionsBuilder().build();

  public final boolean requireWifi;
  public final boolean autoPlay;
  public final boolean mute;

  public AdOptions(AdOptionsBuilder builder) {
    this.requireWifi = builder.requireWifi;
    this.autoPlay = builder.autoPlay;
    this.mute = builder.mute;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdOptions canned = (AdOptions) o;
    return requireWifi == canned.requireWifi && autoPlay == canned.autoPlay
              && mute == canned.mute;
  }

  @Override
  public int hashCode() {
    // Packs the flags as bits, with requireWifi highest. For example, requireWifi true, autoPlay
    // false and mute true give 1, then 2, then 5, so each of the eight combinations hashes to its
    // own value from 0 to 7.
    int result = (requireWifi ? 1 : 0);
    result = 2 * result + (autoPlay ? 1 : 0);
    result = 2 * result + (mute ? 1 : 0);
    return result;
  }
}
