/*
 * An interface whose single method opens an InputStream over a source of bytes.
 */
package ads.container;

import java.io.InputStream;

public interface ByteSource {
    InputStream openStream();
}
