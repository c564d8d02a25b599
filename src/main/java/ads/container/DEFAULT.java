/*
 * An empty class that declares no members of its own.
 */
package ads.container;

public class DEFAULT {
}
