/*
 * Mutates the given builder: "w=", 5 and "px" return "w=5px" and leave that text in sb.
 */
package format;

/** Appends a number and a closing string to a builder, as a string template does. */
public final class IntAppender {
    private IntAppender() {
    }

    public static String append(StringBuilder sb, int value, String last) {
        return sb.append(value).append(last).toString();
    }
}
