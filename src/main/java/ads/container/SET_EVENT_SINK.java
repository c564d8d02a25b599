/*
 * Declares an empty class with no fields or methods.
 */
package ads.container;

public class SET_EVENT_SINK {
}
