/*
 * Holds the clocks, limits and EventDatabase of the event store, and offers cursor helpers that
 * callbacks build on. withCursor runs an EventStoreCallback on a cursor and always closes it.
 * findContextId looks up a context in transport_contexts. Callbacks such as EventListReader reach
 * the database through getDatabase.
 */
package event.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import priority.PriorityMapper;
import time.Clock;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.Arrays;

/** Stores events per transport context in the SQLite database of an EventDatabase. */
public final class EventStore {
    private final Clock wallClock;
    private final Clock monotonicClock;
    public final EventStoreConfig config;
    private final EventDatabase database;

    public EventStore(Clock wallClock, Clock monotonicClock, EventStoreConfig config, EventDatabase database) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens the file and may run EventDatabase's migrations, so it can be slow
        // or throw if the file cannot be opened.
        return database.getWritableDatabase();
    }

    /** The transport_contexts row id of a context (same backend, priority and extras), or null. */
    public Long findContextId(SQLiteDatabase database, TransportContext transportContext) {
        // Priority is matched as the integer from PriorityMapper, passed as a string argument.
        ArrayList<String> args = new ArrayList<>(Arrays.asList(transportContext.getBackendName(), String.valueOf(PriorityMapper.toValue(transportContext.getPriority()))));
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        // SQL equality never matches NULL, so a context without extras needs the "is null" form
        // instead of a bound argument.
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            // A match needs the stored extras to be exactly this Base64.DEFAULT text, including
            // the line breaks that mode adds.
            args.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        return (Long) withCursor(database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null), ContextIdReader.INSTANCE);
    }

    /** Hands the cursor to the callback and closes it afterwards. */
    public static Object withCursor(Cursor cursor, EventStoreCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            // Closing in finally releases the cursor even when the callback throws.
            cursor.close();
        }
    }

    /** Work on a database or a cursor that yields a result. */
    public interface EventStoreCallback {
        Object apply(Object value);
    }

    /** One event_metadata row: a name and its value. */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** Reads the first row's id, or null when there is none. */
    static final class ContextIdReader implements EventStoreCallback {
        static final ContextIdReader INSTANCE = new ContextIdReader();

        @Override
        public Object apply(Object value) {
            Cursor cursor = (Cursor) value;
            // Only the first matching row is read; any further rows are ignored.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        }
    }
}
