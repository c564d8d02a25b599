/*
 * Static logging front end over one java.util.logging logger. Every level method funnels through
 * write, which prefixes the tag. Warning and error calls also forward to the optional shared sink.
 * The short aliases (d, e, warn, log) only delegate, and the metric methods all reduce to one
 * debug line, so tag arguments there are never written.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.util.LogSink;
import app.util.TimerEvent;

/**
 * The platform's log: one line per call under "tag: message" (java.util.logging, which Android
 * hands to logcat), errors and warnings also to the sink when one is set; metrics are logged
 * at debug level.
 */
public final class Logger2 {
    /**
     * Shared and optional; while null, warnings and errors reach only the java logger.
     */
    public static LogSink sink;
    private static final Logger LOG = Logger.getLogger("CymeRen");

    private Logger2() {
    }

    /**
     * Does nothing; the logger is ready once the class loads.
     */
    public static void ensureInitialized() {
    }

    private static void write(Level level, String tag, String message, Throwable thrown) {
        // thrown may be null, in which case only the line is logged.
        LOG.log(level, tag + ": " + message, thrown);
    }

    public static void debug(String tag, String message, Throwable thrown) {
        write(Level.FINE, tag, message, thrown);
    }

    public static void d(String tag, String message, Throwable thrown) {
        debug(tag, message, thrown);
    }

    public static void log(String tag, String message, Throwable thrown) {
        debug(tag, message, thrown);
    }

    public static void info(String tag, String message, Throwable thrown) {
        write(Level.INFO, tag, message, thrown);
    }

    public static void warning(String tag, String message, Throwable thrown) {
        write(Level.WARNING, tag, message, thrown);
        if (sink != null) {
            sink.logWarningThrowable(tag, message, thrown);
        }
    }

    public static void warn(String tag, String message, Throwable thrown) {
        warning(tag, message, thrown);
    }

    public static void error(String tag, String message, Throwable thrown) {
        write(Level.SEVERE, tag, message, thrown);
        if (sink != null) {
            sink.logErrorThrowable(tag, message, thrown);
        }
    }

    public static void e(String tag, String message, Throwable thrown) {
        error(tag, message, thrown);
    }

    public static void metric(String tag, String name, TimerEvent event, double value) {
        // The caller's tag is not used; the line reads e.g. "Metric: name event 1.5".
        write(Level.FINE, "Metric", name + " " + event + " " + value, null);
    }

    public static void count(String tag, String name, TimerEvent event, double value) {
        metric(tag, name, event, value);
    }

    public static void recordMetric(String tag, String name, TimerEvent event, long value) {
        // The long value widens to double, so very large counts can lose precision.
        metric(tag, name, event, value);
    }
}
