package app.util2;

/** Stand-in for protobuf-lite's message parser type (outside code, renamed). */
public interface MessageParser {
}
