/*
 * Opens authdata.db at schema version 1; open stores the writable handle and an open flag in
 * static fields shared by every instance, and sets the flag only once the handle is obtained.
 * onCreate and onUpgrade are empty, so no schema is made here.
 */
package app.services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The platform's auth data store: open() opens its database, which stays open until closed. */
public final class AuthSession extends SQLiteOpenHelper {
    public static SQLiteDatabase database;
    public static boolean isOpen;

    public AuthSession(Context context) {
        super(context, "authdata.db", null, 1);
    }

    public void open() {
        database = getWritableDatabase();
        isOpen = true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
