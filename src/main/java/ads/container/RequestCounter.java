/*
 * Declares an empty class with no fields or methods.
 */
package ads.container;

public class RequestCounter {
}
