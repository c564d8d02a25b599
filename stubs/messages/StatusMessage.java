package messages;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class StatusMessage {
    public final String text;
    public final int code;

    public StatusMessage(String text, int code) {
        this.text = text;
        this.code = code;
    }
}
