/*
 * Runs the thread that waits for lost checks to come due in the lost tracker's delay queue, then
 * hands each one to the executor as a DeviceLostTask.
 */
package app.device.discovery;

import app.util.TaskExecutor;

import app.util.ThreadUtils;

import logging.Logger2;

import app.manager.DiscoveryManager2;

public final class DeviceLostDispatcher extends Thread {
    public final DeviceLostTracker lostTracker;
    public final DiscoveryManager2 registry;
    public final TaskExecutor verifier;

    public DeviceLostDispatcher(DeviceLostTracker tracker, DiscoveryManager2 registry, TaskExecutor verifier) {
        super(ThreadUtils.threadGroup, "DeviceLostTaskDispatcher");
        this.lostTracker = tracker;
        this.registry = registry;
        this.verifier = verifier;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceLostTracker tracker = this.lostTracker;

            PendingLostCheck check;
            try {
                // DelayQueue.take blocks until the earliest check's delay has elapsed. An
                // interrupt clears the flag, so the null check below is what ends the loop.
                check = (PendingLostCheck) tracker.queue.take();
            } catch (InterruptedException e) {
                check = null;
                Logger2.debug("DeviceLostVerifier", "Interrupted while waiting for next task", (Throwable) null);
            }

            if (check == null) {
                break;
            }

            TaskExecutor executor = this.verifier;
            boolean initialized;
            synchronized (this.verifier) {
                initialized = executor.initialized;
            }

            // Before the executor is initialized, due checks are taken and dropped rather than
            // requeued.
            if (initialized) {
                this.verifier.scheduleTask(new DeviceLostTask(this, check));
            }
        }

    }
}
