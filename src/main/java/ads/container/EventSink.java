/*
 * Implements ResponseMetadata but adds no members of its own.
 */
package ads.container;

public class EventSink implements ads.container.ResponseMetadata {
}
