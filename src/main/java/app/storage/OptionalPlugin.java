package app.storage;

/** The component whose presence lets restricted services be installed. */
public interface OptionalPlugin {
}
