/*
 * Keeps the Executor it was constructed with in a final public field.
 */
package ads.container;

import java.util.concurrent.Executor;

public class DisplayController {
    public final Executor executor;

    public DisplayController(Executor executor) {
        this.executor = executor;
    }
}
