/*
 * Fluent builder for reports: every setter and the markStarted and markFinished calls return a
 * builder for chaining, build produces the Report, and isRecording and isNoOp let callers check
 * its state first.
 */
package ads.container;

import client.AdErrorParcel;

public interface ReportBuilder {
    ReportBuilder setAdError(AdErrorParcel error);
    ReportBuilder setRequestId(String requestId);
    ReportBuilder setAdResponse(AdResponse response);
    ReportBuilder setResponseDetails(ResponseDetails details);
    ReportBuilder setException(Throwable th);
    ReportBuilder setAdUnitId(String adUnitId);
    ReportBuilder setSampled(boolean sampled);
    ReportBuilder setEventType(String eventType);
    Report build();
    ReportBuilder markStarted();
    ReportBuilder markFinished();
    boolean isRecording();
    boolean isNoOp();
}
