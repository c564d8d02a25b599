/*
 * Immutable pair of a JSON string and an int kind tag.
 */
package ads.container;

public final class ResponseSignal {
    public final String json;
    public final int kind;

    public ResponseSignal(String json, int kind) {
        this.json = json;
        this.kind = kind;
    }
}
