package event.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class PayloadEncodingMigration implements EventDatabase.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override // event.store.EventDatabase.Migration
    public final void migrate(SQLiteDatabase database) {
        List<EventDatabase.Migration> list = EventDatabase.migrations;
        // Rows stored before this migration keep a NULL payload_encoding.
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
