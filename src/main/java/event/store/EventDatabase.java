/*
 * SQLiteOpenHelper whose schema version equals the number of migrations, so each entry added to
 * the list raises the version and makes SQLiteOpenHelper call onUpgrade for existing files.
 * onCreate and onUpgrade both run the slice of migrations between two versions. onConfigure turns
 * on foreign keys for every connection, so the ON DELETE CASCADE clauses take effect.
 */
package event.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The event store's database. Schema version n is reached by running the first n migrations in order:
 * create the tables, add transport_contexts.extras, add events.payload_encoding, add chunked payloads.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    /**
     * Entry i moves the schema from version i to i+1. New steps must go at the end, and existing
     * entries must not be reordered or removed, or installed databases would skip or repeat steps.
     */
    public static final List<Migration> migrations = Arrays.asList(
            new SqlMigration("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)",
                    "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
                    "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
                    "CREATE INDEX events_backend_id on events(context_id)",
                    "CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)"),
            ExtrasMigration.INSTANCE,
            PayloadEncodingMigration.INSTANCE,
            new SqlMigration("ALTER TABLE events ADD COLUMN inline BOOLEAN NOT NULL DEFAULT 1",
                    "CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE, PRIMARY KEY (sequence_num, event_id))"));

    public EventDatabase(Context context, String name) {
        super(context, name, null, migrations.size());
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        // SQLite leaves foreign keys off unless enabled. With them on, deleting a
        // transport_contexts row also removes its events and their metadata and payload rows.
        database.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A new database runs every step; with four entries this is subList(0, 4).
        onUpgrade(database, 0, migrations.size());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Going from version 2 to 4 runs subList(2, 4), which is the third and fourth migrations.
        for (Migration migration : migrations.subList(oldVersion, newVersion)) {
            migration.migrate(database);
        }
    }

    /** One step of the schema. */
    public interface Migration {
        void migrate(SQLiteDatabase database);
    }

    /** A migration made of plain SQL statements run in order. */
    static final class SqlMigration implements Migration {
        private final String[] statements;

        SqlMigration(String... statements) {
            this.statements = statements;
        }

        @Override // event.store.EventDatabase.Migration
        public void migrate(SQLiteDatabase database) {
            // execSQL runs one statement per call, so a migration with several statements keeps
            // each in its own string.
            for (String statement : statements) {
                database.execSQL(statement);
            }
        }
    }
}
