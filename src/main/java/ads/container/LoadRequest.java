/*
 * Immutable request of a spec, a config and an integer kind; the spec must be a RequestSpec,
 * though it is stored as Object.
 */
package ads.container;

public final class LoadRequest {
    public final Object spec;
    public final Object config;
    public final int kind;

    public LoadRequest(RequestSpec spec, Object config, int kind) {
        this.spec = spec;
        this.config = config;
        this.kind = kind;
    }
}
