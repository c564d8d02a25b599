/*
 * Single-method interface that turns a Request into a LoadResult and returns it directly.
 */
package ads.container;

public interface RequestHandler {
    LoadResult handle(Request request);
}
