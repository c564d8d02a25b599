/*
 * Defers the registrar's announceRecords call, with the force flag, until run, so that the
 * announcement can be handed to any Runnable executor.
 */
package app.discovery;

/** Kind 1: the registrar (re)announces its discovery records, forced or not. */
public final class AnnounceTask implements Runnable {
    public final int kind;
    public final RegistrarService registrar;
    public final boolean force;

    public AnnounceTask(int kind, RegistrarService registrar, boolean force) {
        this.kind = kind;
        this.registrar = registrar;
        this.force = force;
    }

    @Override
    public void run() {
        registrar.announceRecords(force);
    }
}
