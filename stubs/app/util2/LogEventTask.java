package app.util2;

import android.os.Bundle;

/**
 * Stand-in for the analytics library's queued log-event task (outside code, renamed): hands the
 * event to the measurement service; without one (no Google Play services) it fails.
 */
public final class LogEventTask extends ClientTask {
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean flag) {
        super(client, true);
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void execute() {
        MeasurementService service = client.service;
        checks.Checks.checkNotNull(service);
        service.logEvent(origin, name, params, flag);
    }
}
