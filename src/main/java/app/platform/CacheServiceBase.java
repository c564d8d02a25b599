/*
 * An abstract described service whose description comes from the subclass's createCacheService.
 * That method is called from this constructor, before subclass field initializers run, so
 * implementations must not depend on their own fields.
 */
package app.platform;

import app.cymeren.client.ServiceDescription;
import evvivia.service.DescribedService;
import app.transport.TransportFactory;

import java.util.concurrent.TimeUnit;

public abstract class CacheServiceBase extends DescribedService {
    /**
     * 10 seconds converted to 10000 ms, and getPriority returns this value.
     */
    public static final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);

    public CacheServiceBase() {
        this.description = this.createCacheService();
    }

    public abstract ServiceDescription createCacheService();

    @Override
    public final int getPriority() {
        return timeoutMillis;
    }

    @Override
    public final int getRetryDelay(final TransportFactory tf) {
        // Returns 1 for the transport labelled "cache" and 3 for every other transport.
        return (tf.getLabel().equals("cache")) ? 1 : 3;
    }
}
