// Stand-in for the ads SDK's start-up work under the name the code uses; the SDK is not here, so it
// runs nothing.
package ads;

import android.content.Context;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Context context;
    public final int kind;

    public TaskRunnable(Object owner, Context context, int kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
