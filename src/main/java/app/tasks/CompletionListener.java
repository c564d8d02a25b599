/*
 * One callback that receives the finished task's Future, from which its outcome is read.
 */
package app.tasks;

import java.util.concurrent.Future;

/** Told when a task of a device's install executor has finished. */
public interface CompletionListener {
    void onComplete(Future future);
}
