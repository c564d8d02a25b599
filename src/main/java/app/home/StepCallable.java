/*
 * Keeps a queue, a request and a step count from construction, then advances that request by one
 * step when called. Both object fields are typed Object and cast back in call().
 */
package app.home;

import android.content.Intent;

import callback.Callback;

import com.fentalin.app.ui.home.HomeActivity;

import queue.RequestProcessor;
import queue.RequestQueue;

import request.Request;

// Passes the stored request on to the queue's processor with the next step number.
public final class StepCallable implements Callback {
    /**
     * Cast to Request in call(); a null value passes that cast.
     */
    public final Object intent;
    public final Object activity;
    public final int step;

    /**
     * The short form stores step 0 and no intent, so call() passes a null request with step 1.
     */
    public StepCallable(HomeActivity activity) {
        this(activity, 0, null);
    }

    /**
     * The activity is stored as the queue, so call() throws ClassCastException unless this object
     * is also a RequestQueue.
     */
    public StepCallable(HomeActivity activity, int step, Intent intent) {
        this.activity = activity;
        this.step = step;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        RequestQueue queue = (RequestQueue) this.activity;
        Request request = (Request) this.intent;
        int step = this.step;

            ((RequestProcessor) queue.processor).process(request, step + 1, false);
            // call() yields null regardless of what the processor does with the request.
            return null;

    }
}
