package app.util2;

/** Stand-in for the flag library's long flag (outside code, renamed). */
public final class LongFlag {
    public final FlagFactory factory;
    public final String name;
    public final long defaultValue;

    public LongFlag(FlagFactory factory, String name, long defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
