/*
 * Wraps a Runnable so that, while it runs, the thread name carries the task id and optional name
 * and the task is registered with a DiscoveryProcessor listener. TaskExecutor fills in taskId,
 * listener and logTag before handing the task to its pool. run then calls addTask, runBody and
 * removeTask in that order and restores the thread name at the end.
 */
package app.util;

import text.StringBuilders;

import discovery.rpc.DiscoveryProcessor;

import logging.Logger2;

public class ManagedTask implements Runnable {
    public String logTag;
    public DiscoveryProcessor listener;
    public String threadName;
    public int taskId;
    public Runnable task;

    public ManagedTask() {
    }

    public ManagedTask(Runnable runnable) {
        this.task = runnable;
    }

    public ManagedTask(String name, Runnable runnable) {
        this.task = runnable;
        this.threadName = name;
    }

    public ManagedTask(int variant) {
        this.threadName = "TUdpReader-Receive";
    }

    /**
     * With taskId 7 and name "scan", the thread gets "(#7_scan)" appended; without a name, only
     * "(#7)".
     */
    public final String getNameSuffix() {
        return this.threadName == null ? "" : StringBuilders.of("_").append(this.threadName).toString();
    }

    /**
     * TaskExecutor calls this on pending tasks when shutdown outlasts its grace period; it does
     * nothing by default.
     */
    public void onCancel() {
    }

    /**
     * Subclasses may override this; the default runs the wrapped Runnable if one was given.
     */
    public void runBody() {
        Runnable runnable = this.task;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void run() {
        String beginTask = ThreadUtils.beginTask(StringBuilders.of("#").append(this.taskId).append(getNameSuffix()).toString());
        try {
            try {
                DiscoveryProcessor discoveryProcessor = this.listener;
                if (discoveryProcessor != null) {
                    discoveryProcessor.addTask(this);
                }
                // If addTask throws, runBody is skipped and the exception is logged below.
                runBody();
            } catch (Exception e) {
                String tag = this.logTag;
                Logger2.error(tag, "Exception when executing task with ID :" + this.taskId, e);
                DiscoveryProcessor discoveryProcessor2 = this.listener;
                if (discoveryProcessor2 != null) {
                    // The delegate cast relies on TaskExecutor having built the listener with
                    // itself as the delegate.
                    Logger2.error(((TaskExecutor) discoveryProcessor2.delegate).logTag, "Error executing task :" + this.taskId + ". Error Code :0", null);
                }
            }
        } catch (Throwable failure) {
            try {
                DiscoveryProcessor discoveryProcessor4 = this.listener;
                if (discoveryProcessor4 != null) {
                    discoveryProcessor4.removeTask(this);
                }
            } catch (Exception e3) {
                String tag3 = this.logTag;
                Logger2.error(tag3, StringBuilders.of("Exception when completing task with ID :").append(this.taskId).toString(), e3);
            }
            ThreadUtils.endTask(getNameSuffix(), beginTask);
            throw failure;
        }
        // A removeTask failure is only logged, so the thread name is still restored.
        try {
            DiscoveryProcessor discoveryProcessor3 = this.listener;
            if (discoveryProcessor3 != null) {
                discoveryProcessor3.removeTask(this);
            }
        } catch (Exception e2) {
            String tag2 = this.logTag;
            Logger2.error(tag2, "Exception when completing task with ID :" + this.taskId, e2);
        }
        // Because getNameSuffix never returns null, endTask always logs its End line.
        ThreadUtils.endTask(getNameSuffix(), beginTask);
    }
}
