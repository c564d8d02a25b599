// Stand-in for Play Billing's logging record of a billing result (code, message, type).
package internal;

public class DeviceInfo extends Message {
    public int responseCode;
    public String debugMessage;
    public int type;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new DeviceInfo());
    }

    public static void setResponseCode(DeviceInfo info, int code) {
        info.responseCode = code;
    }

    public static void setDebugMessage(DeviceInfo info, String message) {
        info.debugMessage = message;
    }

    public static void setType(DeviceInfo info, int type) {
        info.type = type;
    }

    @Override
    public String toString() {
        return "DeviceInfo(responseCode=" + responseCode + ", debugMessage=" + debugMessage + ", type=" + type + ")";
    }
}
