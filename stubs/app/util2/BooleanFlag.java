package app.util2;

/** Stand-in for the flag library's boolean flag (outside code, renamed). */
public final class BooleanFlag {
    public final FlagFactory factory;
    public final String name;
    public final boolean defaultValue;

    public BooleanFlag(FlagFactory factory, String name, boolean defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
