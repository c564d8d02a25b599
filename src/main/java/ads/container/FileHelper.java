/*
 * An empty class that declares no fields or methods of its own.
 */
package ads.container;

public class FileHelper {
}
