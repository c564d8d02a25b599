/*
 * Keeps one options object, fixed at construction, with no behavior.
 */
package ads.container;

public class OptionsModule {
    public final Object options;

    public OptionsModule(Object options) {
        this.options = options;
    }
}
