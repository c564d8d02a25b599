/*
 * Keeps one shared raw list, empty when the class loads.
 */
package config;

import java.util.ArrayList;
import java.util.List;

public final class ConfigLists {
    public static final List entries = new ArrayList();
}
