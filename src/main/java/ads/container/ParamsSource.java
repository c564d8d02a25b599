/*
 * Supplies request parameters as an untyped Object through one method.
 */
package ads.container;

public interface ParamsSource {
    Object getRequestParams();
}
