/*
 * An empty class with no state or behaviour.
 */
package common;

public class Clock {
}
