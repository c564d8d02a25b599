/*
 * An SQLiteOpenHelper for the file hashes.db at schema version 1 with the default cursor factory.
 * SQLiteOpenHelper calls onUpgrade only when a higher version number is passed to the constructor.
 */
package app.hash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The platform's hash store; database is its open handle while the platform runs. */
public final class HashDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HashDatabase(Context context) {
        super(context, "hashes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
