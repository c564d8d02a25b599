// Stand-in for SLF4J's Logger under the name the code uses.
package logging;

public interface EventLogger {
    String getName();
}
