/*
 * Builds the message payloads passed to the billing client's event log. createLoggingPayload nests
 * a DeviceInfo holding the result's code, debug message and type inside a LoggingPayload whose
 * code is the event type. createCodePayload wraps a single code. Both log and return null rather
 * than throw when building fails. Loading the class also initializes BroadcastActions.
 */
package app.billing;

import internal.BillingLog;
import internal.CodePayload;
import internal.DeviceInfo;
import internal.LoggingPayload;
import internal.MessageBuilder;

public abstract class LoggingPayloads {
	public static final int DEFAULT_CODE;

	public static LoggingPayload createLoggingPayload(int type, int eventType, BillingResult billingResult) {
        try {
            MessageBuilder builder = LoggingPayload.newBuilder();
            MessageBuilder deviceInfoBuilder = DeviceInfo.newBuilder();
            int responseCode = billingResult.responseCode;
            // Each setter writes straight into builder.message, so ensureMutable precedes every
            // write.
            deviceInfoBuilder.ensureMutable();
            DeviceInfo.setResponseCode((DeviceInfo)deviceInfoBuilder.message, responseCode);
            String debugMessage = billingResult.debugMessage;
            deviceInfoBuilder.ensureMutable();
            DeviceInfo.setDebugMessage((DeviceInfo)deviceInfoBuilder.message, debugMessage);
            deviceInfoBuilder.ensureMutable();
            DeviceInfo.setType((DeviceInfo)deviceInfoBuilder.message, type);
            builder.ensureMutable();
            LoggingPayload.setDeviceInfo((LoggingPayload)builder.message, (DeviceInfo)deviceInfoBuilder.build());
            builder.ensureMutable();
            LoggingPayload.setCode((LoggingPayload)builder.message, eventType);

            return (LoggingPayload)builder.build();
        } catch (Exception exception) {
            BillingLog.logException("BillingLogger", "Unable to create logging payload", exception);

            return null;
        }
    }

	public static CodePayload createCodePayload(int type) {
        try {
            MessageBuilder builder = CodePayload.newBuilder();
            builder.ensureMutable();
            CodePayload.setCode((CodePayload)builder.message, type);
            return (CodePayload)builder.build();
        } catch (Exception exception) {
            BillingLog.logException("BillingLogger", "Unable to create logging payload", exception);

            return null;
        }
    }

	static {
		// DEFAULT_CODE is assigned here rather than at its declaration, so it is not a
		// compile-time constant and reading it initializes this class.
		DEFAULT_CODE = 0;
		// Reading VERSION initializes BroadcastActions.
		int version = BroadcastActions.VERSION;
	}
}
