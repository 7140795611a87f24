/*
 * Maps java.sql.Timestamp to and from JSON by delegating to whatever adapter the Gson instance
 * supplies for java.util.Date, so timestamps use that adapter's text form. The factory looks up
 * the delegate when it creates an adapter, and only for the exact Timestamp raw type.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import app.net.CallFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class SqlTimestampAdapter extends TypeAdapter {
    public static final CallFactory SQL_TIMESTAMP_FACTORY = new CallFactory() {
        @Override
        public <T> TypeAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                // A null Gson instance fails here with NullPointerException, before any adapter
                // lookup.
                Objects.requireNonNull(mapper);
                TypeAdapter dateAdapter = mapper.getAdapter(TypeToken.get(Date.class));
                return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
            }
            return null;
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Date date = (Date) this.dateAdapter.read(reader);
        if (date != null) {
            // The instant is kept in milliseconds; any JSON null the delegate returns maps to a
            // null Timestamp.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a java.util.Date subclass, so it and null go straight to the delegate,
        // which decides the output.
        this.dateAdapter.write(out, timestamp);
    }
}
