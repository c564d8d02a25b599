/*
 * Declares an empty public class with no fields or methods.
 */
package ads.container;

public class AdConfiguration {
}
