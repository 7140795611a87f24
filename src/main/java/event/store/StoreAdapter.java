/*
 * Has two unrelated jobs. As an EventStore callback it stores one event: it checks the database
 * size against the configured limit and reuses or creates the transport context row. It then
 * writes the event inline or in chunks, adds one row per metadata entry and returns the new row
 * id, or -1 when storage is full. As an Rx Consumer it ignores its value: it re-enables remote log
 * sending, removes the sent item's JSON from the cached log set, sends the remaining pending logs
 * and disposes the third argument.
 */
package event.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.cache.AppPreferences;
import app.logging.RemoteLogTree;
import com.google.gson.Gson;
import com.talnero.talnero.data.model.LogData;
import priority.PriorityMapper;
import runtime.Checks;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import transport.EventRecord;
import transport.TransportContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

public final class StoreAdapter implements EventStore.EventStoreCallback, Consumer {
    /**
     * Named for accept's roles. In apply the three fields hold the EventStore, the
     * TransportContext and the EventRecord.
     */
    public final Object store;
    public final Object logData;
    public final Object disposable;

    public StoreAdapter(Object store, Object logData, Object disposable) {
        this.store = store;
        this.logData = logData;
        this.disposable = disposable;
    }

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        EventStore eventStore = (EventStore) this.store;
        TransportContext transportContext = (TransportContext) this.logData;
        EventRecord eventRecord = (EventRecord) this.disposable;
        SQLiteDatabase database = (SQLiteDatabase) value;
        long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // The size is page_size times page_count. Example: 4096 bytes times 2560 pages is
        // 10,485,760 bytes.
        long databaseSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxStorageSize = eventStore.config.getMaxStorageSize();
        Long result;
        // At or above the limit nothing is written and -1 is returned.
        if (databaseSize >= maxStorageSize) {
            result = -1L;
        } else {
            Long existingContextId = eventStore.findContextId(database, transportContext);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", transportContext.getBackendName());
                // Priority is stored as its mapped integer, and next_request_ms starts at 0 for a
                // new context.
                contextValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext.getPriority())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.getExtras() != null) {
                    // Extras are written as Base64 text. Without extras the column is left unset.
                    contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
                }
                contextId = database.insert("transport_contexts", null, contextValues);
            }
            int maxInlineSize = eventStore.config.getMaxInlineSize();
            byte[] payload = eventRecord.getEncodedPayload().bytes;
            // Example: with a limit of 100, a 100-byte payload is stored inline and a 250-byte one
            // is not.
            boolean isInline = payload.length <= maxInlineSize;
            ContentValues contentValues = new ContentValues();
            contentValues.put("context_id", Long.valueOf(contextId));
            contentValues.put("transport_name", eventRecord.getTransportName());
            contentValues.put("timestamp_ms", Long.valueOf(eventRecord.getTimestampMs()));
            contentValues.put("uptime_ms", Long.valueOf(eventRecord.getUptimeMs()));
            contentValues.put("payload_encoding", eventRecord.getEncodedPayload().encoding.name);
            contentValues.put("code", eventRecord.getCode());
            contentValues.put("num_attempts", (Integer) 0);
            contentValues.put("inline", Boolean.valueOf(isInline));
            // Non-inline rows get an empty byte array here, and their bytes go to event_payloads
            // instead.
            contentValues.put("payload", isInline ? payload : new byte[0]);
            // The returned row id links the chunk and metadata rows. SQLiteDatabase.insert returns
            // -1 on failure.
            long insert = database.insert("events", null, contentValues);
            if (!isInline) {
                // payloads over the inline limit are stored in numbered chunks
                int ceil = (int) Math.ceil((((double) payload.length) / ((double) maxInlineSize)));
                for (int i = 1; i <= ceil; i++) {
                    byte[] copyOfRange = Arrays.copyOfRange(payload, (i - 1) * maxInlineSize, Math.min(i * maxInlineSize, payload.length));
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("event_id", Long.valueOf(insert));
                    contentValues2.put("sequence_num", Integer.valueOf(i));
                    contentValues2.put("bytes", copyOfRange);
                    database.insert("event_payloads", null, contentValues2);
                }
            }
            // Writes one event_metadata row per entry. Empty metadata writes none.
            for (Map.Entry entry : Collections.unmodifiableMap(eventRecord.getMetadata()).entrySet()) {
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("name", (String) entry.getKey());
                contentValues3.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, contentValues3);
            }
            // A successful store returns the events row id.
            result = insert;
        }
        return result;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        RemoteLogTree this$0 = (RemoteLogTree) this.store;
        LogData item = (LogData) this.logData;
        bc.a_2 cd = (bc.a_2) this.disposable;
        // Sending is switched back on before sendPendingLogs runs.
        this$0.sendingEnabled = true;
        AppPreferences appPreferences = this$0.logCache;
        Objects.requireNonNull(appPreferences);
        Checks.checkNotNullParameter(item, "item");
        // The item is serialized the same way as the cached strings, so removal only matches an
        // identical JSON string.
        String logItemString = new Gson().toJson(item);
        Checks.checkNotNullExpressionValue(logItemString, "gson.toJson(item)");
        TreeSet validList = appPreferences.getLogList();
        // A null list means nothing is cached, so no write happens. Removing an absent string
        // rewrites the same set.
        if (validList != null) {
            HashSet hashSet = new HashSet(validList);
            hashSet.remove(logItemString);
            // apply() commits the edit asynchronously.
            appPreferences.prefs.edit().putStringSet(appPreferences.logListKey, hashSet).apply();
        }
        this$0.sendPendingLogs();
        // The third constructor argument is disposed after sendPendingLogs returns.
        cd.dispose();
    }
}
