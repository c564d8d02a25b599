// Stand-in for protobuf-javalite's Internal charset constant as the code names it (proto.*).
package proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoCharsets {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoCharsets() {
    }
}
