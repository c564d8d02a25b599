/*
 * Holds only a ModuleValues instance, in its public module field.
 */
package ads.container;

public class ClientSettingsProvider {
    public ads.container.ModuleValues module;
}
