/*
 * Cursor callback that turns each events row into an EventRecord inside a StoredEventImpl and
 * appends it to the caller's list; the store is used only to query chunk rows. The column indexes
 * follow the query's column order, so any change to that order must be matched here. It returns
 * null because its result is the list it fills.
 */
package event.store;

import android.database.Cursor;

import transport.EncodedPayload;
import transport.Encoding;
import transport.EventRecord;
import transport.TransportContext;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Reads events rows (_id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code,
 * inline) into StoredEvents; a payload that is not inline is joined from its event_payloads chunks.
 */
public final class EventListReader implements EventStore.EventStoreCallback {
    private final EventStore store;
    private final List<StoredEvent> list;
    private final TransportContext transportContext;

    public EventListReader(EventStore store, List<StoredEvent> list, TransportContext transportContext) {
        this.store = store;
        this.list = list;
        this.transportContext = transportContext;
    }

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Rows stored before payload_encoding existed hold NULL there and are "proto".
            String encoding = cursor.isNull(4) ? "proto" : cursor.getString(4);
            // inline non-zero, the column default, means the blob is in the payload column. 0
            // means the bytes are in event_payloads and are fetched with one more query for this
            // event.
            byte[] payload = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readChunks(id);
            // code is nullable, so a NULL stays null instead of becoming the 0 that getInt would
            // return.
            Integer code = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
            EventRecord event = new EventRecord(cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    new EncodedPayload(new Encoding(encoding), payload), code, Collections.<String, String>emptyMap());
            list.add(new StoredEventImpl(id, transportContext, event));
        }
        return null;
    }

    private byte[] readChunks(long eventId) {
        Cursor cursor = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                out.write(chunk, 0, chunk.length);
            }
            return out.toByteArray();
        } finally {
            // Runs in finally, so the chunk cursor is closed even when reading throws.
            cursor.close();
        }
    }
}
