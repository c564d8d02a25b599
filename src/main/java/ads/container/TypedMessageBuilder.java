/*
 * A MessageBuilder started from 0 and TypedMessage's default instance, adding nothing else.
 */
package ads.container;

public final class TypedMessageBuilder extends MessageBuilder {
    public TypedMessageBuilder() {
        super(0, TypedMessage.getDefaultInstance());
    }
}
