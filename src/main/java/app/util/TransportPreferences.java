/*
 * Four transport flags, all false by default, with a copy constructor and a one-line text form.
 */
package app.util;

import text.StringBuilders;

public final class TransportPreferences {
    public boolean bluetooth = false;
    public boolean mobilePref = false;
    public boolean wifiEth = false;
    public boolean wifiEthMobile = false;

    public TransportPreferences() {
    }

    /**
     * Copies all four flags; a null argument throws NullPointerException.
     */
    public TransportPreferences(TransportPreferences preferences) {
        this.mobilePref = preferences.mobilePref;
        this.bluetooth = preferences.bluetooth;
        this.wifiEth = preferences.wifiEth;
        this.wifiEthMobile = preferences.wifiEthMobile;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.of("WifiEth = ");
        sb.append(this.wifiEth);
        sb.append(" WifiEthMobile = ");
        sb.append(this.wifiEthMobile);
        sb.append(" BT = ");
        sb.append(this.bluetooth);
        sb.append(" MobilePref = ");
        sb.append(this.mobilePref);
        return sb.toString();
    }
}
