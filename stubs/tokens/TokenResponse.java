package tokens;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class TokenResponse {
    public final String text;
    public final int code;

    public TokenResponse(String text, int code) {
        this.text = text;
        this.code = code;
    }
}
