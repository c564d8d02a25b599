/*
 * process receives the request, a step number, and whether this run is a retry.
 */
package queue;

import request.Request;

/** Runs one step of a request. */
public interface RequestProcessor {
    void process(Request request, int step, boolean retry);
}
