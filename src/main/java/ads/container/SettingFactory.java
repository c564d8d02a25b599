/*
 * GraphFactory and Provider that takes two dependencies, forwarded after a leading 0.
 */
package ads.container;

public class SettingFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public SettingFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
