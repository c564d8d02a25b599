/*
 * Lists the ping types; CUI_NAME_PING is the only one.
 */
package ads.container;

public enum PingType {
    CUI_NAME_PING
}
