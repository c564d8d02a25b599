/*
 * A static list that starts empty and can be changed; every caller shares it.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;

/** Class names of the application plugins the platform loads at start (none are listed). */
public final class PluginRegistry {
    public static final List plugins = new ArrayList();
}
