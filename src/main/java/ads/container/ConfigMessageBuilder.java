/*
 * Builds ConfigMessage values, starting from the default instance. setSection calls copyOnWrite
 * first, then stores the built SectionMessage on the current instance.
 */
package ads.container;

public final class ConfigMessageBuilder extends MessageBuilder {
    public ConfigMessageBuilder() {
        super(0, ConfigMessage.getDefaultInstance());
    }

    public void setSection(SectionBuilder section) {
        copyOnWrite();
        ConfigMessage.setSection((ConfigMessage) this.instance, (SectionMessage) section.build());
    }
}
