/*
 * Holds one owner reference in a public field, with no behavior.
 */
package ads.container;

public class PeriodEventRelay {
    public Object owner;
}
