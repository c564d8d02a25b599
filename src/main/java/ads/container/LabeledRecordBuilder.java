/*
 * Builder that passes 0 and LabeledRecord's default instance to MessageBuilder.
 */
package ads.container;

public final class LabeledRecordBuilder extends MessageBuilder {
    public LabeledRecordBuilder() {
        super(0, LabeledRecord.getDefaultInstance());
    }
}
