/*
 * Filters its own plugins list by runtime type with Class.isInstance, under this object's lock.
 * providers returns a new list on each call, empty when nothing matches, so callers may change it
 * freely.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;

/** Finds the loaded plugins of a type (PluginRegistry.plugins lists their classes). */
public final class ResolverImpl {
    public final List plugins = new ArrayList();
    public final int kind;

    public ResolverImpl(int kind) {
        this.kind = kind;
    }

    public synchronized List providers(Class type) {
        List found = new ArrayList();
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) {
                found.add(plugin);
            }
        }
        return found;
    }
}
