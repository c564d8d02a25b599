// Stand-in for Firebase's direct executor under the name the code uses: runs the command at once.
package exec;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
