/*
 * Reports a service-disconnected outcome for one request. It logs an event built from
 * SERVICE_DISCONNECTED_RESULT, then completes the DiscoveryProcessor with that result and the
 * request's payload, the same completion call the consume path uses.
 */
package app.billing;

import app.cast.DiscoveryRequest;
import discovery.rpc.DiscoveryProcessor;

public final class ServiceUnavailableRunnable implements Runnable {
    public final BillingClient client;
    public final DiscoveryProcessor listener;
    public final DiscoveryRequest request;

    public ServiceUnavailableRunnable(BillingClient client, DiscoveryProcessor listener, DiscoveryRequest request) {
        super();
        this.client = client;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void run() {
        client.logEvent(LoggingPayloads.createLoggingPayload(24, 4, MirroringViewModel.SERVICE_DISCONNECTED_RESULT));
        // Logging runs first, so the event is recorded even if completeDeferred throws.
        listener.completeDeferred(MirroringViewModel.SERVICE_DISCONNECTED_RESULT, request.getPayload());
    }
}
