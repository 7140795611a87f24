/*
 * Schema migration that adds a nullable extras BLOB column to transport_contexts and replaces the
 * backend/priority index with a unique one that also covers extras.
 */
package event.store;

import android.database.sqlite.SQLiteDatabase;

public final class ExtrasMigration implements EventDatabase.Migration {
    public static final ExtrasMigration INSTANCE = new ExtrasMigration();

    @Override // event.store.EventDatabase.Migration
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // The old index is dropped only after the wider unique index exists.
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
