/*
 * Function that maps one object to another.
 */
package ads.container;

public interface MapFunction {
    Object apply(Object value);
}
