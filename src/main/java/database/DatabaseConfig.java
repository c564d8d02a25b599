package database;

/** The configuration that a DatabaseFactory builds an open helper from. */
public final class DatabaseConfig {
}
