package logging;

import android.util.Log;

/** Stand-in for an HTTP server library's logger (outside code, renamed); writes to android.util.Log. */
public abstract class AbstractLogger {
    public final String tag;

    protected AbstractLogger(String tag) {
        this.tag = tag;
    }

    /** Logs the message with each "{}" replaced by the next argument. */
    public void debug(String message, Object[] args) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            text.append(message, from, at).append(arg);
            from = at + 2;
        }
        Log.d(this.tag, text.append(message.substring(from)).toString());
    }

    public void ignore(Throwable ignored) {
        Log.d(this.tag, "ignored", ignored);
    }

    public void warn(Throwable thrown) {
        Log.w(this.tag, thrown);
    }
}
