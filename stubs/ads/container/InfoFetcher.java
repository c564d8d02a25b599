package ads.container;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Stand-in for the ads SDK's device-info fetcher (outside code, renamed): the state the fetch attempts share. */
public final class InfoFetcher {
    public final Context context;
    public final ExecutorService executor;
    public volatile InfoResponse info;
    public volatile boolean running;
    public Future future;

    public InfoFetcher(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
