// Stand-in for Play Billing's request parameters of a bundle request (app/billing names the type).
package app.billing;

public class RequestParams {
}
