/*
 * Schema migration adding a payload_encoding text column to events; rows that exist before it runs
 * hold NULL there.
 */
package event.store;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventDatabase.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override // event.store.EventDatabase.Migration
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
