/*
 * Holds one untyped threadStats reference in a public field.
 */
package ads.container;

public class StatsModule {
    public Object threadStats;
}
