package ads.container;

public final class ConfigMessageBuilder extends MessageBuilder {
    public ConfigMessageBuilder() {
        super(0, ConfigMessage.getDefaultInstance());
    }
}
