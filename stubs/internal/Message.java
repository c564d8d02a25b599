// Stand-in for the protobuf-lite message base of Play Billing's logging payloads: a copyable
// record of fields.
package internal;

public abstract class Message implements Cloneable {
    public Message copy() {
        try {
            return (Message) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
