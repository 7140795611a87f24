/*
 * Immutable holder behind StoredEvent: the constructor keeps the three values and each getter
 * returns the same reference it was given, so the context and event are never copied here.
 */
package event.store;

import transport.EventRecord;
import transport.TransportContext;

public final class StoredEventImpl implements StoredEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventRecord event;

    public StoredEventImpl(long id, TransportContext transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override // event.store.StoredEvent
    public long getId() {
        return id;
    }

    @Override // event.store.StoredEvent
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override // event.store.StoredEvent
    public EventRecord getEvent() {
        return event;
    }
}
