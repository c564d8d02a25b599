// Stand-in for Play Billing's connection outcome (a logging code and its message).
package billing;

public class LoggingInfo {
    public final int code;
    public final String message;

    public LoggingInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
