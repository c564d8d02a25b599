/*
 * One shared Object instance, DEFAULT; the private constructor blocks instances.
 */
package app.json;

/** The default params of a JSON message. */
public final class JsonParams {
    public static final Object DEFAULT = new Object();

    private JsonParams() {
    }
}
