/*
 * javax.inject Provider that builds a new EventStore on each get call from four inner Providers
 * kept in untyped fields. get resolves each provider in turn and casts its result to the matching
 * EventStore parameter type. A provider that yields the wrong type fails with ClassCastException.
 */
package event.store;

import javax.inject.Provider;
import shared.ItemGroup;
import time.Clock;

/**
 * get works only after the provider constructor. After the ItemGroup constructor, the first field
 * is not a Provider and the cast fails.
 */
public final class EventStoreProvider implements Provider {
    public Object firstSource;
    public Object secondSource;
    public Object thirdSource;
    public Object fourthSource;

    /**
     * Arguments must come in EventStore order: the wall clock, the monotonic clock, the config,
     * then the database.
     */
    public EventStoreProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
        this.firstSource = firstProvider;
        this.secondSource = secondProvider;
        this.thirdSource = thirdProvider;
        this.fourthSource = fourthProvider;
    }

    public EventStoreProvider(ItemGroup group, boolean[] flags) {
        this.firstSource = group;
        this.secondSource = flags;
        int length = group.size;
        // Two flag arrays are created, each sized to the group, and start all false.
        this.thirdSource = new boolean[length];
        this.fourthSource = new boolean[length];
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Nothing is cached: each get resolves all four providers again and returns a new
        // EventStore.
        Clock firstClock = (Clock) ((Provider) this.firstSource).get();
        Clock secondClock = (Clock) ((Provider) this.secondSource).get();
        Object config = ((Provider) this.thirdSource).get();
        Object database = ((Provider) this.fourthSource).get();
        // Provider order matches the EventStore arguments: two clocks, then config, then database.
        return new EventStore(firstClock, secondClock, (EventStoreConfig) config, (EventDatabase) database);
    }
}
