package app.util2;

import android.net.Uri;

/**
 * Stand-in for the flag library's flag factory (outside code, renamed): makes flags named with
 * its prefix, read from its content provider, that fall back to their defaults.
 */
public final class FlagFactory {
    public final Uri uri;
    public final String prefix;

    public FlagFactory(Object preferences, Uri uri, String prefix, String suffix, boolean a, boolean b, boolean c,
            boolean d, Object extra) {
        this.uri = uri;
        this.prefix = prefix;
    }

    public BooleanFlag createBoolean(String name, boolean defaultValue) {
        return new BooleanFlag(this, this.prefix + name, defaultValue);
    }

    public LongFlag createLong(String name, long defaultValue) {
        return new LongFlag(this, this.prefix + name, defaultValue);
    }
}
