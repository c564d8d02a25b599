package app.util2;

/** Stand-in for protobuf-lite's default-instance parser (outside code, renamed). */
public final class DefaultMessageParser implements MessageParser {
}
