/*
 * Holds only the processor field, which is null until a caller assigns it.
 */
package queue;

/** A queue of requests and the processor that runs them. */
public class RequestQueue {
    public RequestProcessor processor;
}
