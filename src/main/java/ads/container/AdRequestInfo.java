/*
 * Holds a public mutable adUnitId string, which is null until assigned.
 */
package ads.container;

public class AdRequestInfo {
    public String adUnitId;
}
