/*
 * Describes where events go: a backend name, raw extras and a Priority. The extras array is
 * returned as the same reference it was given, so a change made by any holder affects the context.
 */
package transport;

import priority.Priority;

/** Where events go: a backend, a priority and optional extras. Stored as a transport_contexts row. */
public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }
}
