/*
 * Holds the context, URL formatter and sender it was built with, all fixed at construction; it has
 * no methods that send anything.
 */
package ads.container;

import android.content.Context;

/** Sends pings of the ad's events. */
public class PingDispatcher {
    public final Context context;
    public final UrlFormatter urlFormatter;
    public final PingSender sender;

    public PingDispatcher(Context context, UrlFormatter urlFormatter, PingSender sender) {
        this.context = context;
        this.urlFormatter = urlFormatter;
        this.sender = sender;
    }
}
