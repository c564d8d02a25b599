package ads.container;

/** Stand-in for the ads SDK's device-info response message (outside code, renamed). */
public final class InfoResponse {
    public final String id;
    public final Details details;

    public InfoResponse(String id, Details details) {
        this.id = id;
        this.details = details;
    }

    public boolean hasId() {
        return this.id != null;
    }

    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public boolean hasDetails() {
        return this.details != null;
    }

    public Details getDetails() {
        return this.details;
    }

    /** The response's details: a timestamp when one was given. */
    public static final class Details {
        public final Long timestamp;

        public Details(Long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean hasTimestamp() {
            return this.timestamp != null;
        }

        public long getTimestamp() {
            return this.timestamp == null ? 0L : this.timestamp;
        }
    }
}
