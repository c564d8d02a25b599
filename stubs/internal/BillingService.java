// Stand-in for Play Billing's in-app billing service interface (the client internals hold it as a
// type and call it through ServiceProxy).
package internal;

public interface BillingService {
}
