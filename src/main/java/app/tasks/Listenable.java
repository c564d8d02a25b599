/*
 * A single setter that attaches the CompletionListener told when the task ends.
 */
package app.tasks;

/** A submitted task that takes a completion listener. */
public interface Listenable {
    void setListener(CompletionListener listener);
}
