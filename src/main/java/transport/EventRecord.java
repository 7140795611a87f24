/*
 * Immutable event value with a Builder that copies an event and adds metadata to the copy. The
 * constructor copies the metadata into an unmodifiable map, and toBuilder starts from a second
 * copy, so adding metadata changes neither the caller's map nor the source event.
 */
package transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One event to send: its transport name, times, payload, optional code and metadata. */
public final class EventRecord {
    private final String transportName;
    private final long timestampMs;
    private final long uptimeMs;
    private final EncodedPayload encodedPayload;
    private final Integer code;
    private final Map<String, String> metadata;

    public EventRecord(String transportName, long timestampMs, long uptimeMs, EncodedPayload encodedPayload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.encodedPayload = encodedPayload;
        this.code = code;
        // A null metadata map throws NullPointerException here, so callers pass an empty map
        // instead. The map returned by getMetadata rejects put with UnsupportedOperationException.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public String getTransportName() {
        return transportName;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public long getUptimeMs() {
        return uptimeMs;
    }

    public EncodedPayload getEncodedPayload() {
        return encodedPayload;
    }

    public Integer getCode() {
        return code;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Copies an event and adds metadata to the copy. */
    public static final class Builder {
        private final EventRecord event;
        private final Map<String, String> metadata;

        Builder(EventRecord event) {
            this.event = event;
            this.metadata = new HashMap<>(event.metadata);
        }

        public Builder addMetadata(String name, String value) {
            // A name that is already present is overwritten: an event with a=1 built with
            // addMetadata("a", "2") gets a=2, while the source event keeps a=1.
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            // build can run more than once, and each result gets its own copy of the metadata from
            // the constructor.
            return new EventRecord(event.transportName, event.timestampMs, event.uptimeMs, event.encodedPayload, event.code, metadata);
        }
    }
}
