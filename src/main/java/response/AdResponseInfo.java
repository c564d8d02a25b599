/*
 * A mutable holder for one json string, which is null until assigned.
 */
package response;

public class AdResponseInfo {
    public String json;
}
