/*
 * Lists the request methods IHttpSession accepts, including SUBSCRIBE, UNSUBSCRIBE and NOTIFY; any
 * other method gets 400.
 */
package app.http;

/** The HTTP request methods the stream server knows. */
public enum MethodUtils {
    GET, HEAD, POST, PUT, DELETE, OPTIONS, SUBSCRIBE, UNSUBSCRIBE, NOTIFY;

    /** The method of that name, or null when the name is unknown. */
    public static MethodUtils fromName(String name) {
        for (MethodUtils method : values()) {
            // Linear, case-insensitive match, so "get" gives GET. A null name matches nothing and
            // gives null.
            if (method.name().equalsIgnoreCase(name)) {
                return method;
            }
        }
        return null;
    }

    public static String toName(MethodUtils method) {
        // A null method is rendered as the text "null" instead of throwing.
        return method == null ? "null" : method.name();
    }
}
