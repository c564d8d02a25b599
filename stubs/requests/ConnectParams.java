/*
 * Stores each argument as given, with no checks; a null scopes, extras or feature array stays null
 * here, unlike Play services, which puts in DEFAULT_SCOPES, an empty Bundle or DEFAULT_FEATURES.
 */
package requests;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import service.FeatureInfo;

/**
 * Stand-in for Google Play services' service-connection request parcel (outside code, renamed):
 * the fields that ParcelCreator reads (kind 20) and writes, and the defaults of the absent ones.
 */
public final class ConnectParams {
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureInfo[] DEFAULT_FEATURES = new FeatureInfo[0];

    public final int version;
    public final int clientVersion;
    public final int sessionFlags;
    public final String packageName;
    public final IBinder callbackBinder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureInfo[] requiredFeatures;
    public final FeatureInfo[] optionalFeatures;
    public final boolean enableA;
    public final int priority;
    public final boolean enableB;
    public final String tag;

    public ConnectParams(int version, int clientVersion, int sessionFlags, String packageName, IBinder callbackBinder,
            Scope[] scopes, Bundle extras, Account account, FeatureInfo[] requiredFeatures,
            FeatureInfo[] optionalFeatures, boolean enableA, int priority, boolean enableB, String tag) {
        this.version = version;
        this.clientVersion = clientVersion;
        this.sessionFlags = sessionFlags;
        this.packageName = packageName;
        this.callbackBinder = callbackBinder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.requiredFeatures = requiredFeatures;
        this.optionalFeatures = optionalFeatures;
        this.enableA = enableA;
        this.priority = priority;
        this.enableB = enableB;
        this.tag = tag;
    }
}
