package sqltypes;

import app.errors.StringBuilderFactory;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.net.CallFactory;
import app.net.JsonAdapter;
import app.net.JsonException;
import com.google.gson.Gson;
import type.capture.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts java.sql.Date to and from text shaped by "MMM d, yyyy": an abbreviated month name, an
 * unpadded day and a four-digit year.
 */
public final class SqlDateAdapter extends JsonAdapter {
    /**
     * Hands out a new adapter only when the raw type is exactly java.sql.Date, and null for every
     * other type, subclasses included.
     */
    public static final CallFactory SQL_DATE_FACTORY = new CallFactory() {
        @Override
        public <T> JsonAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.rawType == Date.class) {
                return (JsonAdapter<T>) new SqlDateAdapter();
            }
            return null;
        }
    };
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Object read(JsonReader reader) {
        // Token kind 9 is consumed with nextNull and read back as null instead of as text.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String str = reader.nextString();
        try {
            java.util.Date date;
            // DateFormat keeps mutable state between calls, so parse and format touch the shared
            // instance only while holding this lock.
            synchronized (this) {
                date = this.dateFormat.parse(str);
            }
            return new Date(date.getTime());
        } catch (ParseException e) {
            throw new JsonException(StringBuilderFactory.appendPath(reader,
                    androidx.activity.result.d_2.h("Failed parsing '", str, "' as SQL Date; at path ")), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) {
        Date date = (Date) value;
        if (date == null) {
            writer.nullValue();
            return;
        }
        String str;
        synchronized (this) {
            str = this.dateFormat.format(date);
        }
        writer.value(str);
    }
}
