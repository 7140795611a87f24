package event.store;

import inject.Provider2;
import shared.ItemGroup;
import time.Clock;

/**
 * get works only after the provider constructor. After the ItemGroup constructor, the first field
 * is not a Provider2 and the cast fails.
 */
public final class TransitionController implements Provider2 {
    public Object firstSource;
    public Object secondSource;
    public Object thirdSource;
    public Object fourthSource;

    public TransitionController(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider) {
        this.firstSource = firstProvider;
        this.secondSource = secondProvider;
        this.thirdSource = thirdProvider;
        this.fourthSource = fourthProvider;
    }

    public TransitionController(ItemGroup group, boolean[] flags) {
        this.firstSource = group;
        this.secondSource = flags;
        int length = group.size;
        // Two flag arrays are created, each sized to the group, and start all false.
        this.thirdSource = new boolean[length];
        this.fourthSource = new boolean[length];
    }

    @Override // inject.Provider2
    public Object get() {
        Clock firstClock = (Clock) ((Provider2) this.firstSource).get();
        Clock secondClock = (Clock) ((Provider2) this.secondSource).get();
        Object config = ((Provider2) this.thirdSource).get();
        Object database = ((Provider2) this.fourthSource).get();
        // Provider order matches the EventStore arguments: two clocks, then config, then database.
        return new EventStore(firstClock, secondClock, (EventStoreConfig) config, (EventDatabase) database);
    }
}
