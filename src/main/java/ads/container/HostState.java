/*
 * Empty class that declares no fields or methods.
 */
package ads.container;

public class HostState {
}
