/*
 * A closeable handle that opens a writable database, reports its name and toggles write-ahead
 * logging.
 */
package database;

import java.io.Closeable;

public interface DatabaseOpenHelper extends Closeable {
    Database getWritableDatabase();
    @Override
    void close();
    String getDatabaseName();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
