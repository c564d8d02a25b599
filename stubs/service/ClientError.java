package service;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ClientError {
    public final int code;
    public final int subCode;
    public final String message;
    public final boolean enableA;

    public ClientError(int code, int subCode, String message, boolean enableA) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
        this.enableA = enableA;
    }
}
