/*
 * value looks the flag up in client.FlagStore.INSTANCE. Flags.initialize puts saved overrides
 * there, keyed by the Flag object itself rather than by its name.
 */
package ads.container;

/** A named flag with its default value. */
public class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object value() {
        return client.FlagStore.INSTANCE.read(this);
    }
}
