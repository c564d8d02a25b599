/*
 * Empty class that declares no members.
 */
package ads.container;

public class ImpressionListeners {
}
