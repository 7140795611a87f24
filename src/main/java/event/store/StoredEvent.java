/*
 * Pairs a stored event's row id with its transport context and event, so readers of the store get
 * all three together.
 */
package event.store;

import transport.EventRecord;
import transport.TransportContext;

/** An event as stored: its row id, its context and the event. */
public interface StoredEvent {
    long getId();

    TransportContext getTransportContext();

    EventRecord getEvent();
}
