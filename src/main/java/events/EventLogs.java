/*
 * Builds a PingEvent from the type alone; the context is not read. eventFactory is one shared
 * GraphFactory.
 */
package events;

import ads.container.PingEvent;
import ads.container.PingType;
import android.content.Context;

public final class EventLogs {
    public static final ads.container.ProviderFactory eventFactory = new ads.container.GraphFactory(0);

    public static PingEvent newEvent(Context context, PingType type) {
        return new PingEvent(type);
    }
}
