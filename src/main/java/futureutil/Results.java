package futureutil;

import ads.container.SettableFuture;
import future.PendingResult;

public final class Results {
    public static PendingResult immediate(Object value) {
        SettableFuture f = new SettableFuture();
        f.set(value);
        return f;
    }
}
