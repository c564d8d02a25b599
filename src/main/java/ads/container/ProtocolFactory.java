/*
 * Empty class with no fields or methods; it serves only as a type.
 */
package ads.container;

public class ProtocolFactory {
}
