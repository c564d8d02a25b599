// Stand-in for Glide's Options as the code names it (encode.*).
package encode;

public final class EncodeOptions {
}
