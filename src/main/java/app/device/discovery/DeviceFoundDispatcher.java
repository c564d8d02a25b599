/*
 * Runs a dedicated thread that drains the found tracker's queue of device/channel keys and looks
 * each device up in the registry. A key is verified the first time it is seen, or once its
 * ExpiryTimer in the tracker's entries map has expired. Verification is a DeviceFoundTask handed
 * to the executor, and that task may later remove the entry and hand the device over to the lost
 * tracker.
 */
package app.device.discovery;

import app.util.TaskExecutor;

import app.util.ThreadUtils;

import app.cymeren.client.Device2;

import logging.Logger2;

import app.manager.DiscoveryManager2;

import org.apache.thrift.TException;

public final class DeviceFoundDispatcher extends Thread {
    public final DeviceFoundTracker foundState;
    public final DeviceLostTracker lostState;
    public final TaskExecutor taskRunner;
    public final DiscoveryManager2 deviceRegistry;

    public DeviceFoundDispatcher(DeviceFoundTracker foundState, DeviceLostTracker lostState, TaskExecutor taskRunner, DiscoveryManager2 deviceRegistry) {
        super(ThreadUtils.threadGroup, "DeviceFoundTaskDispatcher");
        this.foundState = foundState;
        this.lostState = lostState;
        this.taskRunner = taskRunner;
        this.deviceRegistry = deviceRegistry;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceFoundTracker tracker = this.foundState;

            DeviceChannelKey key;
            try {
                // Blocks until a key is queued. An interrupt clears the thread's interrupt flag,
                // so the null key below is what actually ends the loop.
                key = (DeviceChannelKey)tracker.queue.take();
            } catch (InterruptedException e) {
                Logger2.debug("DeviceFoundVerifier", "Interrupted while waiting for next task", (Throwable)null);
                key = null;
            }

            if (key == null) {
                break;
            }

            String uuid = key.uuid;
            Device2 device = null;

            try {
                // getDevice may throw TException without declaring it
                if (false) {
                    throw (TException) null;
                }
                // When the lookup fails, device stays null and the key is dropped without a check.
                device = this.deviceRegistry.getDevice(uuid);
            } catch (TException e) {
                StringBuilder message = new StringBuilder();
                message.append("Can't get device with uuid, uuid=");
                message.append(uuid);
                Logger2.debug("DeviceFoundTaskDispatcher", message.toString(), (Throwable)null);
            }

            if (device != null) {
                DeviceFoundTracker foundTracker = this.foundState;
                boolean shouldVerify;
                // Lookup and insert run under the tracker's lock, the same monitor DeviceFoundTask
                // holds when it removes a failed key.
                synchronized(this.foundState) {
                    ExpiryTimer timer = (ExpiryTimer)foundTracker.entries.get(key);
                    if (timer == null) {
                        foundTracker.entries.put(key, new ExpiryTimer(foundTracker.timeoutMillis));
                        shouldVerify = true;
                    } else {
                        // With the tracker's 30 s timeout, a key seen again 10 s after its timer
                        // started is skipped, while one seen 31 s later is verified; the timer is
                        // not restarted here.
                        shouldVerify = timer.isExpired();
                    }
                }

                if (shouldVerify) {
                    TaskExecutor executor = this.taskRunner;
                    boolean initialized;
                    synchronized(this.taskRunner) {
                        initialized = executor.initialized;
                    }

                    if (initialized) {
                        this.taskRunner.scheduleTask(new DeviceFoundTask(this, device, key.channel));
                    }
                }
            }
        }

    }
}
