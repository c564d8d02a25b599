/*
 * An empty class with no fields or methods of its own.
 */
package ads.container;

public class ClickListeners {
}
