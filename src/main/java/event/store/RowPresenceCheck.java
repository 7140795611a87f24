/*
 * Answers whether a query returned any row; the shared INSTANCE holds no state, so every caller
 * can use it.
 */
package event.store;

import android.database.Cursor;

/** Tells whether a cursor has a row. */
public final class RowPresenceCheck implements EventStore.EventStoreCallback {
    public static final RowPresenceCheck INSTANCE = new RowPresenceCheck();

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        // moveToNext leaves the cursor on the first row, so any later read of the same cursor
        // starts from the second row.
        return Boolean.valueOf(((Cursor) value).moveToNext());
    }
}
