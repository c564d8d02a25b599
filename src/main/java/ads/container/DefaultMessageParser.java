/*
 * A MessageParser implementation that declares nothing of its own.
 */
package ads.container;

public final class DefaultMessageParser implements MessageParser {
}
