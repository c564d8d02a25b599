/*
 * A MessageBuilder that starts from ConfigMessage3's default instance, with 0 as its first
 * argument.
 */
package ads.container;

public final class ConfigMessage3Builder extends MessageBuilder {
    public ConfigMessage3Builder() {
        super(0, ConfigMessage3.getDefaultInstance());
    }
}
