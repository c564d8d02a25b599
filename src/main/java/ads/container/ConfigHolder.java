package ads.container;

/**
 * {@link ConfigSupplier} that always returns the options it was created with.
 */
public final class ConfigHolder implements ConfigSupplier {
    public final OptionsModule options;

    public ConfigHolder(OptionsModule options) {
        this.options = options;
    }

    @Override
    public final Object getConfig() {
        return this.options;
    }
}
