/*
 * Each constant carries the numeric code and reason phrase that Response.send writes into the
 * status line, such as 404 Not Found.
 */
package app.httpd;

/** HTTP status of a response of the stream server. */
public enum Status2 {
    OK(200, "OK"),
    BAD_REQUEST(400, "Bad Request"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_ERROR(500, "Internal Server Error");

    public final int code;
    public final String description;

    Status2(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
