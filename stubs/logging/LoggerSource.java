// Stand-in for SLF4J's ILoggerFactory under the name the code uses.
package logging;

public interface LoggerSource {
    EventLogger getLogger(String name);
}
