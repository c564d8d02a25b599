/*
 * Resolves a Request to a LoadResult directly, with no future or callback.
 */
package ads.container;

public interface RequestResolver {
    LoadResult resolve(Request request);
}
