// Stand-in for the WhisperLink external socket factory's state that the route lookup of
// app/billing/task/BillingTask (case 0) reads: its lock, the configured route and the context.
package app.billing.task;

import android.content.Context;

import app.cymeren.client.Route;

public class RouteSearch {
    public final Object lock = new Object();
    public Route config;
    public final Context context;

    public RouteSearch(Context context) {
        this.context = context;
    }
}
