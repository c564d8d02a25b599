/*
 * Holds a listener collection and an AppSettings in public, mutable fields.
 */
package ads.container;

public class ContextHolder {
    public java.util.Collection listeners;
    public ads.container.AppSettings settings;
}
