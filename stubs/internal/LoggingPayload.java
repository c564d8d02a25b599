// Stand-in for Play Billing's logging event of a failed call: its event code and result record.
package internal;

public class LoggingPayload extends Message {
    public DeviceInfo deviceInfo;
    public int code;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new LoggingPayload());
    }

    public static void setDeviceInfo(LoggingPayload payload, DeviceInfo info) {
        payload.deviceInfo = info;
    }

    public static void setCode(LoggingPayload payload, int code) {
        payload.code = code;
    }

    @Override
    public String toString() {
        return "LoggingPayload(code=" + code + ", " + deviceInfo + ")";
    }
}
