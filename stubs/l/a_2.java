package l;

import java.util.concurrent.Executor;

/**
 * Stand-in for a merged library lambda class (outside code, obfuscated name); kind 8 is the
 * executor that runs each task at once on the calling thread.
 */
public final class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
