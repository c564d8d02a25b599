/*
 * Creates a database open helper from a configuration, so implementations can be swapped.
 */
package database;

public interface DatabaseFactory {
    public DatabaseOpenHelper create(DatabaseConfig dbConfig);
}
