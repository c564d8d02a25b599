/*
 * A static string with a plain getter; getDefaultMediaUri returns null until some caller assigns
 * it.
 */
package app.storage;

/** Where the media that a TV plays after the trial has expired is found. */
public final class FileHelper {
    /** The URL of that media as the TV fetches it; set by whoever serves it. */
    public static String defaultMediaUri;

    private FileHelper() {
    }

    public static String getDefaultMediaUri() {
        return defaultMediaUri;
    }
}
