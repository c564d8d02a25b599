/*
 * Holds config and state objects; servicesFor returns null for any argument.
 */
package ads.container;

public class HostBridge {
    public Object config;
    public Object state;

    public java.util.Set servicesFor(Object a0) {
        return null;
    }
}
