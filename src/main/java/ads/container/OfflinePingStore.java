/*
 * Reads buffered ping rows from SQLite, hands each one to a reporter as ContentValues, then
 * deletes those rows.
 */
package ads.container;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/** The pings kept while offline. */
public final class OfflinePingStore {
    /** Hands each ping marked to send (event_state 1) to the reporter, then drops them. */
    public static void flush(SQLiteDatabase db, offline.PingReporter reporter) {
        // The query and the delete share this argument, so only rows with event_state 1 are
        // reported and removed.
        String[] toSend = {"1"};
        try (Cursor c = db.query("offline_buffered_pings", null, "event_state = ?", toSend, null, null, null)) {
            while (c.moveToNext()) {
                ContentValues ping = new ContentValues();
                // Copies the current row's columns into a new ContentValues, so each report call
                // gets its own object.
                DatabaseUtils.cursorRowToContentValues(c, ping);
                reporter.report(ping);
            }
        }
        // If report throws, the exception leaves before this delete, so the rows stay in the
        // table.
        db.delete("offline_buffered_pings", "event_state = ?", toSend);
    }
}
