/*
 * A double-ended queue of runnables whose capacity is only a starting size.
 */
package g;

import java.util.ArrayDeque;

/** A queue of tasks with a starting capacity. */
public final class TaskQueue extends ArrayDeque<Runnable> {
    public TaskQueue(int capacity) {
        super(capacity);
    }
}
