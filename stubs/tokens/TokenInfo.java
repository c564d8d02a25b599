package tokens;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class TokenInfo {
    public final String accessToken;
    public final String idToken;

    public TokenInfo(String accessToken, String idToken) {
        this.accessToken = accessToken;
        this.idToken = idToken;
    }
}
