// Stand-in for an AppCompat listener interface under its shrunk name (outside code, obfuscated
// name); the platform's DiscoveryProcessor is one.
package androidx.appcompat.widget;

public interface q_2 {
}
