/*
 * Adds app-open request parameters to a Bundle. Flags are read at fill time and decide what is
 * added, using the consent info's client version and the app-switched value given to the
 * constructor.
 */
package ads.container;

import android.os.Bundle;

import client.FlagStore;
import client.IntFlagParcel;

import info.ConsentInfo;

/**
 * Bundle filler for app-open ad requests.
 */
public final class AppOpenBundleFiller implements BundleFiller {
    public final IntFlagParcel formatInfo;
    public final ConsentInfo consentInfo;
    public final boolean appSwitched;

    public AppOpenBundleFiller(IntFlagParcel formatInfo, ConsentInfo consentInfo, boolean appSwitched) {
        this.formatInfo = formatInfo;
        this.consentInfo = consentInfo;
        this.appSwitched = appSwitched;
    }

    @Override
    public void fillBundle(Object bundle) {
        Bundle safeBundle = (Bundle) bundle;
        // The version string is sent only when the client version reaches the flag's minimum; with
        // a minimum of 5, version 5 adds it and version 4 does not.
        if (this.consentInfo.clientVersion >= ((Integer) FlagStore.INSTANCE.values.get(Flags.MIN_APP_OPEN_VERSION)).intValue()) {
            safeBundle.putString("app_open_version", "2");
        }
        if (((Boolean) FlagStore.INSTANCE.values.get(Flags.SEND_APP_SWITCHED)).booleanValue()) {
            safeBundle.putBoolean("app_switched", this.appSwitched);
        }
        IntFlagParcel format = this.formatInfo;
        // A null formatInfo adds nothing, and only values 1 and 2 add an entry.
        if (format != null) {
            int kind = format.value;
            if (kind == 1) {
                safeBundle.putString("", "");
            } else if (kind == 2) {
                safeBundle.putString("", "");
            }
        }
    }
}
