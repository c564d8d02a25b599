/*
 * Converts a Throwable into a c7.ErrorInfo value.
 */
package ads.container;

public interface ErrorMapper {
    c7.ErrorInfo map(Throwable t);
}
