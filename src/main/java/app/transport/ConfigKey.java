/*
 * Keys for transport configuration maps; each constant carries the string that toString returns,
 * for example "priority" for PRIORITY.
 */
package app.transport;

public enum ConfigKey {
    PRIORITY("priority"),
    DATA_CHANNEL("dataChannel"),
    DATA_CHANNEL_RELIABILITY("dataChannelReliability");

    public final String value;

    private ConfigKey(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
