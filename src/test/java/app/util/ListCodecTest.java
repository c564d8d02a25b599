/*
 * Round-trips ServiceDescription lists through ListCodec.serialize and deserialize, and checks
 * that count, order and fields survive and that a later, shorter list decodes to its own size.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.cymeren.client.ServiceDescription;

public class ListCodecTest {
    @Test
    public void aServiceListSurvivesItsBytes() throws Exception {
        List services = ListCodec.deserialize(ListCodec.serialize(Arrays.asList(
                new ServiceDescription("amzn.reg", 3, (short) 1), new ServiceDescription("svc.echo", 1, (short) 2))));
        assertEquals(2, services.size());
        // Index 1 is read so that order, not only count, is proven; the version of 2 comes from
        // the short third constructor argument.
        assertEquals("svc.echo", ((ServiceDescription) services.get(1)).sid);
        assertEquals(2, ((ServiceDescription) services.get(1)).version);
        // The codec's buffer is reused: a second list does not carry the first one's bytes.
        assertEquals(1, ListCodec.deserialize(ListCodec.serialize(Arrays.asList(new ServiceDescription("a", 0, (short) 0)))).size());
    }
}
