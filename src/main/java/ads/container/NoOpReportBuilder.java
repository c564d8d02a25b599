/*
 * Implements the report builder interface with setters that each return the same builder
 * unchanged, so chained calls are accepted and their values dropped. build yields null,
 * isRecording is false and isNoOp is true, which lets callers detect that nothing is recorded.
 */
package ads.container;

import client.AdErrorParcel;

/** A report builder that ignores everything passed to it. */
public final class NoOpReportBuilder implements ReportBuilder {

    @Override
    public final ReportBuilder setAdError(AdErrorParcel error) {
        return this;
    }

    @Override
    public final ReportBuilder setRequestId(String requestId) {
        return this;
    }

    @Override
    public final ReportBuilder setAdResponse(AdResponse response) {
        return this;
    }

    @Override
    public final ReportBuilder setResponseDetails(ResponseDetails details) {
        return this;
    }

    @Override
    public final ReportBuilder setException(Throwable th) {
        return this;
    }

    @Override
    public final ReportBuilder setAdUnitId(String adUnitId) {
        return this;
    }

    @Override
    public final ReportBuilder setSampled(boolean sampled) {
        return this;
    }

    @Override
    public final ReportBuilder setEventType(String eventType) {
        return this;
    }

    /**
     * Callers of build receive null rather than a report, so they must handle a null result.
     */
    @Override
    public final Report build() {
        synchronized (this) {
        }
        return null;
    }

    @Override
    public final ReportBuilder markStarted() {
        return this;
    }

    @Override
    public final ReportBuilder markFinished() {
        return this;
    }

    @Override
    public final synchronized boolean isRecording() {
        return false;
    }

    @Override
    public final synchronized boolean isNoOp() {
        return true;
    }
}
