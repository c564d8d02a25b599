/*
 * Names a transport by its channel name together with the class that implements it, and holds a
 * static map from channel names to the class names of the external transports.
 */
package app.discovery;

import java.util.HashMap;
import java.util.Map;

/** A transport the platform knows by channel name, with the class that implements it. */
public final class TransportDescriptor {
    /** Class names of the external transports, by channel name. */
    public static final Map knownTransports = new HashMap();

    public final String name;
    public final String className;

    public TransportDescriptor(String name, String className) {
        this.name = name;
        this.className = className;
    }
}
