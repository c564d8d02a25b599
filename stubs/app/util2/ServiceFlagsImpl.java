package app.util2;

/** Stand-in for an analytics library flag-group implementation (outside code, renamed). */
public final class ServiceFlagsImpl implements ServiceFlags {
}
