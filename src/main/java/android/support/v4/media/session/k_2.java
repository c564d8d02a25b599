package android.support.v4.media.session;

/** A pair: s is the first value (e.g. a channel name), k the second (e.g. its transport). */
public class k_2 {
    public final Object s;
    public final Object k;

    public k_2(Object s, Object k) {
        this.s = s;
        this.k = k;
    }

    /** The Wi-Fi network of a local route: s the route, k its SSID (null when unknown). */
    public k_2(app.cymeren.client.Route route, android.content.Context context) {
        this.s = route;
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        this.k = info == null ? null : info.getSSID();
    }

    public String z() {
        return (String) k;
    }
}
