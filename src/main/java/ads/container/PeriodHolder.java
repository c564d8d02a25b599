/*
 * Holds one MediaPeriodKey in a public field, with no behavior.
 */
package ads.container;

public class PeriodHolder {
    public MediaPeriodKey periodKey;
}
