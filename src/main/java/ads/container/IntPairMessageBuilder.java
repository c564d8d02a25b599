/*
 * Builder that passes 0 and IntPairMessage's default instance to MessageBuilder.
 */
package ads.container;

public final class IntPairMessageBuilder extends MessageBuilder {
    public IntPairMessageBuilder() {
        super(0, IntPairMessage.getDefaultInstance());
    }
}
