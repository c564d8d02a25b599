/*
 * A MessageBuilder of kind 0 whose working copy starts from SignalProto's default instance.
 */
package ads.container;

public final class ProtoBuilder extends MessageBuilder {
    public ProtoBuilder() {
        super(0, SignalProto.getDefaultInstance());
    }
}
