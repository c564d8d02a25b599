/*
 * Empty interface with no methods; it serves only as a parser type.
 */
package ads.container;

public interface MessageParser {
}
