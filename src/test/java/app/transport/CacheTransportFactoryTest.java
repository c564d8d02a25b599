/*
 * Checks CacheTransportFactory: it has the label cache and a priority that sorts ahead of a
 * default PriorityConfig. Its client transports are open NullTransports keyed by service id whose
 * reads throw, and its one shared server transport refuses to accept.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.thrift.transport.TTransportException;
import org.junit.Test;

import app.channel.Channel;

public class CacheTransportFactoryTest {
    @Test
    public void cacheEndpointHandsOutNullTransportsAndRefusesConnections() throws Exception {
        CacheTransportFactory cache = new CacheTransportFactory();
        assertEquals("cache", cache.getLabel());
        // Priority 1 sorts the cache endpoint ahead of one with the default priority (10).
        PriorityConfig other = new PriorityConfig();
        assertTrue(cache.getPriorityConfig().compareTo(other) < 0);

        // The service id passed in becomes the NullTransport's cacheKey.
        Channel client = cache.createClientTransport(0, "amzn.reg");
        assertTrue(client instanceof NullTransport);
        assertEquals("amzn.reg", ((NullTransport) client).cacheKey);
        // The transport reports open even though reading from it throws.
        assertTrue(client.isOpen());
        try {
            client.read(new byte[1], 0, 1);
            fail("a cache transport carries no data");
        } catch (TTransportException expected) {
        }
        // The same server object comes back from both factory methods, whatever service id is
        // given.
        assertSame(cache.createServerTransport(0, "x"), cache.createServer(0, "y"));
        try {
            cache.createServerTransport(0, "x").acceptConnection();
            fail("the cache endpoint accepts no connections");
        } catch (TTransportException expected) {
        }
    }
}
