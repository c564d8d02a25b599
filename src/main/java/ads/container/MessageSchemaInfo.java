/*
 * Immutable holder that ties a default instance to a schema string and object array; the array is
 * stored as given, so later changes to its elements show through.
 */
package ads.container;

/** A message's default instance with its schema (the schema strings are blank here). */
public final class MessageSchemaInfo {
    public final LiteBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(LiteBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
