/*
 * Parses a Content-Type value once, in the constructor. The value of the first charset parameter
 * found, in any letter case, is stored in encoding without surrounding quotes; with no charset
 * parameter, encoding is null.
 */
package app.httpd;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A Content-Type value and the charset it names, if any. */
public final class MimeType {
    private static final Pattern CHARSET = Pattern.compile("[ |\t]*(charset)[ |\t]*=[ |\t]*['|\"]?([^\"^'^;^,]*)['|\"]?", Pattern.CASE_INSENSITIVE);

    public final String contentTypeHeader;
    public final String encoding;

    public MimeType(String contentTypeHeader) {
        this.contentTypeHeader = contentTypeHeader;
        // For example, text/html; Charset="UTF-8" gives UTF-8. A null header makes matcher throw
        // NullPointerException.
        Matcher matcher = CHARSET.matcher(contentTypeHeader);
        this.encoding = matcher.find() ? matcher.group(2) : null;
    }
}
