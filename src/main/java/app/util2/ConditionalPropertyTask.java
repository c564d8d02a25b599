/*
 * Queued client task that runs one of three service calls on the host's service, chosen by type.
 * Type 0 fetches conditional user properties into a BundleReceiver, type 1 clears one using a
 * Bundle, and any other value sets the current screen from an Activity. The value field holds
 * whatever object the chosen call needs, so type and value must match. On failure only type 0
 * reports back, by giving its receiver null.
 */
package app.util2;

import android.app.Activity;
import android.os.Bundle;

public final class ConditionalPropertyTask extends ClientTask {
    public final int type;
    public final String name;
    public final String origin;
    public final MeasurementClient host;
    public final Object value;

    public ConditionalPropertyTask(MeasurementClient host, String name, String origin, Object value, int type) {
        super(host, true);
        this.type = type;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.host = host;
    }

    public ConditionalPropertyTask(MeasurementClient host, Activity activity, String name, String origin) {
        super(host, true);
        // Type 2 sends execute to its default branch, the screen call.
        this.type = 2;
        this.value = activity;
        this.name = name;
        this.origin = origin;
        this.host = host;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                MeasurementService service = this.host.service;
                checks.Checks.checkNotNull(service);
                service.getConditionalUserProperties(this.name, this.origin, (BundleReceiver) this.value);
                return;
            case 1:
                MeasurementService clearService = this.host.service;
                checks.Checks.checkNotNull(clearService);
                clearService.clearConditionalUserProperty(this.name, this.origin, (Bundle) this.value);
                return;
            default:
                MeasurementService screenService = this.host.service;
                checks.Checks.checkNotNull(screenService);
                screenService.setCurrentScreen(new wrappers.ValueWrapper((Activity) this.value), this.name, this.origin, this.enabled);
                return;
        }
    }

    @Override
    public final void onFailure() {
        switch (this.type) {
            // Type 0 hands its receiver a null bundle so the request still gets a reply; the other
            // types need nothing.
            case 0:
                ((BundleReceiver) this.value).receive(null);
                return;
            default:
                return;
        }
    }
}
