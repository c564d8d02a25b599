/*
 * Value object naming one CymeRen connection by device UUID, service id, connection id and
 * channel. WorkerProcess adds one to the owner's activeConnections when it starts and later
 * removes a newly built copy. That removal works because equals compares all four fields
 * null-safely rather than by identity.
 */
package evvivia.service;

public final class ConnectionInfo {
    public String uuid;
    public String serviceId;
    public String connectionId;
    public String channel;

    public ConnectionInfo(String uuid, String serviceId, String connectionId, String channel) {
        this.uuid = uuid;
        this.serviceId = serviceId;
        this.connectionId = connectionId;
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo info = (ConnectionInfo) o;
        if (equalsNullSafe(uuid, info.uuid) && equalsNullSafe(serviceId, info.serviceId) && equalsNullSafe(connectionId, info.connectionId) && equalsNullSafe(channel, info.channel)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe string comparison: (null, null) is true through the identity check, (null, "a")
     * and ("a", null) are false, and ("a", "a") falls through to String.equals.
     */
    public static boolean equalsNullSafe(String str, String str2) {
        if (str == str2) {
            return true;
        }
        if (str == null) {
            return false;
        }

        if (str2 == null) {
            return false;
        } else {
            return str.equals(str2);
        }
    }

    @Override
    public final String toString() {
        return String.format("ConnectionInfo: | UUID: %s | Service Id: %s | Connection Id: %s | Channel %s |", uuid, serviceId, connectionId, channel);
    }
}
