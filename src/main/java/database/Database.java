package database;

/** A database that an open helper opens for writing. */
public interface Database {
}
