/*
 * Extends client.ConsentInfo with untyped enabled, primary version and secondary version fields.
 */
package ads.container;

public class ConsentInfo extends client.ConsentInfo {
    public Object enabled;
    public Object primaryVersion;
    public Object secondaryVersion;
}
