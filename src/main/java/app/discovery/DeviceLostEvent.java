/*
 * Carries one service change to a registrar callback. When the async call resolves, onResponse
 * casts the client to CallbackClient and reports the device, description and explorer to it. On a
 * timeout it only logs a warning with the description and the code.
 */
package app.discovery;

import org.apache.thrift.TException;

import app.cymeren.client.CallbackClient;
import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import app.util.AsyncResponseCallback;
import logging.Logger2;

/** Tells a registrar callback that a service of a device is lost (kind 1) or found (kind 0). */
public final class DeviceLostEvent implements AsyncResponseCallback {
    public final Device2 device;
    public final ServiceDescription description;
    public final String explorer;
    public final int kind;

    public DeviceLostEvent(Device2 device, ServiceDescription description, String explorer, int kind) {
        this.device = device;
        this.description = description;
        this.explorer = explorer;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object client) throws TException {
        // Any kind other than 1, not only 0, is reported as an addition.
        if (kind == 1) {
            ((CallbackClient) client).serviceRemoved(device, description, explorer);
        } else {
            ((CallbackClient) client).serviceAdded(device, description, explorer);
        }
    }

    @Override
    public void onTimeout(int code) {
        // The log line uses ServiceDescription.toString, so only the sid shows, together with the
        // timeout code.
        Logger2.warning("RegistrarService", "Callback for " + description + " timed out, code=" + code, null);
    }
}
