// Stand-in for Glide's Encoder as the code names it (encode.*): writes data to a file.
package encode;

import java.io.File;

public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
