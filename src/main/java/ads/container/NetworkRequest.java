/*
 * Base for requests that record marker strings and a finished flag under one lock; subclasses
 * supply deliverResult.
 */
package ads.container;

import java.util.ArrayList;
import java.util.List;

/** A network request: its markers, its result and the listener of its errors. */
public abstract class NetworkRequest {
    /**
     * Guards both markers and finished, because markers is a plain ArrayList that may be written
     * from several threads.
     */
    public final Object lock = new Object();
    public RequestErrorListener errorListener;
    public final List<String> markers = new ArrayList<>();
    public boolean finished;

    public abstract void deliverResult(Object value);

    public void addMarker(String marker) {
        synchronized (this.lock) {
            this.markers.add(marker);
        }
    }

    public void finish(String marker) {
        // Adds the final marker before setting finished, taking the lock once for each step.
        addMarker(marker);
        synchronized (this.lock) {
            this.finished = true;
        }
    }
}
