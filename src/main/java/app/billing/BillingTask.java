/*
 * A single-method contract for one unit of billing work, run through execute().
 */
package app.billing;

public interface BillingTask {
    void execute();
}
