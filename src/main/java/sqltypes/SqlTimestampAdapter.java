package sqltypes;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import app.net.CallFactory;
import app.net.JsonAdapter;
import com.google.gson.Gson;
import type.capture.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Has no text format of its own and borrows whatever adapter the mapper returns for
 * java.util.Date.
 */
public class SqlTimestampAdapter extends JsonAdapter {
    public static final CallFactory SQL_TIMESTAMP_FACTORY = new CallFactory() {
        @Override
        public <T> JsonAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.rawType == Timestamp.class) {
                Objects.requireNonNull(mapper);
                // The Date adapter is fetched once, when the factory is asked for Timestamp, and
                // reused for every read and write.
                JsonAdapter dateAdapter = mapper.getAdapter(new TypeToken<>(Date.class));
                return (JsonAdapter<T>) new SqlTimestampAdapter(dateAdapter);
            }
            return null;
        }
    };
    public final JsonAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(JsonAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader reader) {
        Date date = (Date) this.dateAdapter.read(reader);
        if (date != null) {
            // Only the millisecond value carries over, and a null from the delegate stays null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        // The output uses the Date adapter's format.
        this.dateAdapter.write(out, timestamp);
    }
}
