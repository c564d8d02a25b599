/*
 * Creates one AuthSession for the context at construction; its database stays unopened until open
 * is called.
 */
package app.storage;

import android.content.Context;

import app.services.AuthSession;

/** The platform component that holds its auth data store. */
public final class StorageProvider {
    public final AuthSession helper;

    public StorageProvider(Context context) {
        this.helper = new AuthSession(context);
    }
}
