/*
 * Carries the ProtoBuilder whose reference each SignalTask takes at construction.
 */
package ads.container;

public final class SignalRecord {
    public final ProtoBuilder builder;

    public SignalRecord(ProtoBuilder builder) {
        this.builder = builder;
    }
}
