/*
 * Reads a cursor of metadata rows into a map owned by the caller, with one set of name and value
 * entries per event id. The map is filled in place and apply returns null, so the caller reads the
 * result from the map it passed in.
 */
package event.store;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Groups event_metadata rows (event_id, name, value) by event id. */
public final class MetadataReader implements EventStore.EventStoreCallback {
    private final Map<Long, Set<EventStore.MetadataEntry>> map;

    public MetadataReader(Map<Long, Set<EventStore.MetadataEntry>> map) {
        this.map = map;
    }

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Rows for an id already in the map join its existing set rather than replacing it,
            // and an empty cursor leaves the map unchanged.
            Set<EventStore.MetadataEntry> entries = map.get(eventId);
            if (entries == null) {
                entries = new HashSet<>();
                map.put(eventId, entries);
            }
            entries.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
