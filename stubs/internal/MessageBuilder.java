// Stand-in for the protobuf-lite builder of Play Billing's logging payloads: setters change
// `message`, which is copied first once it has been built.
package internal;

public class MessageBuilder {
    public Message message;
    private boolean built;

    public MessageBuilder(Message message) {
        this.message = message;
    }

    public void ensureMutable() {
        if (built) {
            message = message.copy();
            built = false;
        }
    }

    public Message build() {
        built = true;
        return message;
    }
}
