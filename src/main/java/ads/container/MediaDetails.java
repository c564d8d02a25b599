/*
 * Empty interface that declares no methods and serves only as a type.
 */
package ads.container;

public interface MediaDetails {
}
