/*
 * Empty interface implemented by the list converters.
 */
package ads.container;

public interface ListConverter {
}
