/*
 * Mutable flags set directly; build then hands this builder to AdOptions.
 */
package options;

import ads.container.AdOptions;

public final class AdOptionsBuilder {
    public boolean requireWifi;
    public boolean autoPlay;
    public boolean mute;

    public AdOptions build() {
        return new AdOptions(this);
    }
}
