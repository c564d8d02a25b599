package selectors;

import java.io.IOException;

/** Stand-in for an HTTP server library's selector loop (outside code, renamed): one pass a call. */
public interface SelectorLoop {
    void runOnce() throws IOException;
}
