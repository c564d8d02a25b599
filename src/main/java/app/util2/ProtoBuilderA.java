/*
 * Builder for RecordMessage that starts from its default instance; each setter calls
 * ensureMutable, then hands the instance to a static RecordMessage setter for one long or string
 * field.
 */
package app.util2;

public final class ProtoBuilderA extends MessageBuilderBase {
  public ProtoBuilderA() {
    super(RecordMessage.getDefaultInstance());
  }

  public final void setLongValue(long value) {
    ensureMutable();
    RecordMessage.setLongValue((RecordMessage) instance, value);
  }

  public final void setStringValue(String value) {
    ensureMutable();
    RecordMessage.setStringValue((RecordMessage) instance, value);
  }

  public final void setOtherStringValue(String value) {
    ensureMutable();
    RecordMessage.setOtherStringValue((RecordMessage) instance, value);
  }
}
