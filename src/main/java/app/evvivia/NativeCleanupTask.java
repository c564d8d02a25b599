/*
 * Runnable that calls NativeWrapper.cleanup with bufferIndex minus one, so a task built with 3
 * passes 2.
 */
package app.evvivia;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

public final class NativeCleanupTask implements Runnable {
    public final int bufferIndex;

    public NativeCleanupTask(int bufferIndex) {
        this.bufferIndex = bufferIndex;
    }

    @Override
    public void run() {
        NativeWrapper.cleanup(this.bufferIndex - 1);
    }
}
