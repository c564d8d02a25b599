package app.util2;

/** Stand-in for an analytics library flag-group interface (outside code, renamed). */
public interface ClientFlags {
}
