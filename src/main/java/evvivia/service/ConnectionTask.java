package evvivia.service;

import tasks.ServiceTask;

import runtime.ServiceHolder;

import runtime.ServiceRuntime;

/**
 * Mode 0 records the two times on a ServiceHost; any other mode posts itself as a ServiceTask
 * onto the runtime handler.
 */
public final class ConnectionTask implements Runnable {
    public final int mode;
    public final Object obj;
    public long time1;
    public long time2;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ServiceHost) this.obj).record(this.time1, this.time2);
                return;
            default:
                ((ServiceRuntime) ((ServiceHolder) this.obj).runtime).getHandler().post(new ServiceTask(11, this));
                return;
        }
    }

    /**
     * The argument order is object, time1, time2, mode; obj must match the mode's expected type or
     * run throws on the cast.
     */
    public ConnectionTask(Object obj, long j, long j2, int i) {
        this.mode = i;
        this.obj = obj;
        this.time1 = j;
        this.time2 = j2;
    }
}
