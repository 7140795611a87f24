/*
 * Value object whose three limits are final, set once in the constructor and only read through
 * getters; changing a limit needs a new config.
 */
package event.store;

/** Limits of the event store: database size, events per load and payload bytes kept inline per row. */
public final class EventStoreConfig {
    private final long maxStorageSize;
    private final int loadBatchSize;
    private final int maxInlineSize;

    public EventStoreConfig(long maxStorageSize, int loadBatchSize, int maxInlineSize) {
        this.maxStorageSize = maxStorageSize;
        this.loadBatchSize = loadBatchSize;
        this.maxInlineSize = maxInlineSize;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    public int getMaxInlineSize() {
        return maxInlineSize;
    }
}
