/*
 * Writes one event through StoreAdapter into an EventDatabase under Robolectric and checks
 * ErrorAdapter's answer for its transport context before and after. It then reads the event back
 * with ResultAdapter. All adapters work on the SQLiteDatabase taken from the first store. A second
 * store over the same database, with a one-byte size limit, shows the refusal path.
 */
package event.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import priority.Priority;
import transport.EncodedPayload;
import transport.Encoding;
import transport.EventRecord;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventStoreTest {

    @Test
    public void persistsChunkedEventWithMetadataAndLoadsItBack() {
        EventDatabase eventDatabase = new EventDatabase(RuntimeEnvironment.getApplication(), "events.db");
        // Payloads over 4 bytes go to event_payloads in chunks.
        EventStore store = new EventStore(null, null, new EventStoreConfig(10 * 1024 * 1024, 200, 4), eventDatabase);
        SQLiteDatabase database = store.getDatabase();
        // The extras bytes count toward the context's identity: the same backend with null extras
        // behaves as a different context below.
        TransportContext context = new TransportContext("backend", new byte[]{1, 2}, Priority.HIGHEST);
        byte[] payload = "hello world".getBytes(StandardCharsets.UTF_8);
        EventRecord event = new EventRecord("log", 1000L, 20L, new EncodedPayload(new Encoding("json"), payload), 7,
                Collections.singletonMap("country", "RU"));

        // ErrorAdapter gives false before the event is stored, true afterwards for this context,
        // and false for the context with null extras.
        assertEquals(Boolean.FALSE, new ErrorAdapter(store, context).apply(database));
        long id = (Long) new StoreAdapter(store, context, event).apply(database);
        assertEquals(Boolean.TRUE, new ErrorAdapter(store, context).apply(database));
        assertEquals(Boolean.FALSE, new ErrorAdapter(store, new TransportContext("backend", null, Priority.HIGHEST)).apply(database));

        List<StoredEvent> events = (List<StoredEvent>) new ResultAdapter(store, context, 0).apply(database);
        assertEquals(1, events.size());
        EventRecord loaded = events.get(0).getEvent();
        // The loaded event carries the id StoreAdapter returned, and the 11-byte payload comes
        // back whole after being stored in 4-byte chunks.
        assertEquals(id, events.get(0).getId());
        assertEquals("log", loaded.getTransportName());
        assertEquals("json", loaded.getEncodedPayload().encoding.name);
        assertArrayEquals(payload, loaded.getEncodedPayload().bytes);
        assertEquals(Integer.valueOf(7), loaded.getCode());
        assertEquals(Collections.singletonMap("country", "RU"), loaded.getMetadata());

        // A store whose size limit is already reached refuses the event.
        EventStore fullStore = new EventStore(null, null, new EventStoreConfig(1, 200, 4), eventDatabase);
        // A refused event yields -1 instead of a row id.
        assertEquals(-1L, new StoreAdapter(fullStore, context, event).apply(database));
        eventDatabase.close();
    }
}
