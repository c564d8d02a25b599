/*
 * Maps one value to another, and the mapping may throw JSONException.
 */
package ads.container;

public interface ResponseMapper {
    Object map(Object value) throws org.json.JSONException;
}
