/*
 * Each dispatch replaces both the event name and the whole parameter map while holding this
 * object's monitor.
 */
package ads.container;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last video event with its parameters (name, value pairs). */
public class VideoListenerImpl implements VideoListener {
    public String lastEvent;
    public final Map<String, String> lastParams = new HashMap<>();

    public synchronized void dispatch(String event, String... params) {
        this.lastEvent = event;
        this.lastParams.clear();
        // Reads params as name, value pairs: (a, 1, b) stores only a=1, and a repeated name keeps
        // its last value.
        for (int i = 0; i + 1 < params.length; i += 2) {
            this.lastParams.put(params[i], params[i + 1]);
        }
    }
}
