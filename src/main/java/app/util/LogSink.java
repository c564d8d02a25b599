/*
 * Sink for tagged warnings and errors, each taking either an Exception or any Throwable, plus
 * clear and flush.
 */
package app.util;

public interface LogSink {
    void clear();

    void flush();

    void logError(String tag, String message, Exception exception);

    void logErrorThrowable(String tag, String message, Throwable throwable);

    void logWarning(String tag, String message, Exception exception);

    void logWarningThrowable(String tag, String message, Throwable throwable);
}
