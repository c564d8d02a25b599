/*
 * Empty interface with no methods, used only as a type.
 */
package ads.container;

public interface PayloadHolder {
}
