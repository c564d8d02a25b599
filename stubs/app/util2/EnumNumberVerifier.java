package app.util2;

/** Stand-in for protobuf-lite's enum verifier (outside code, renamed). */
public interface EnumNumberVerifier {
    boolean isInRange(int number);
}
