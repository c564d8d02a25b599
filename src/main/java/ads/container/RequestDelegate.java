/*
 * Declares an empty class that carries no state or behavior.
 */
package ads.container;

public class RequestDelegate {
}
