/*
 * Converts java.sql.Time values to and from JSON strings on a 12-hour clock with an AM/PM marker,
 * such as "03:15:00 PM". SQL_TIME_FACTORY creates a new adapter only for the exact java.sql.Time
 * raw type and returns null for any other type. A null value is written as JSON null.
 */
package sqltypes;

import app.errors.StringBuilderFactory;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.net.CallFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final CallFactory SQL_TIME_FACTORY = new CallFactory() {
        @Override
        public <T> TypeAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.getRawType() == Time.class) {
                return (TypeAdapter<T>) new SqlTimeAdapter();
            }
            return null;
        }
    };
    /**
     * The pattern has no date fields, so a parsed time lands on January 1, 1970 in the default
     * time zone; "03:15:00 PM" becomes 15:15 on that day. The AM/PM text follows the default
     * locale.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // A JSON null is consumed with nextNull and mapped to null, never parsed as a time
        // string.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String str = reader.nextString();
        try {
            Time time;
            // The lock is held while parsing because SimpleDateFormat keeps mutable state and must
            // not be shared across threads.
            synchronized (this) {
                Date date = this.timeFormat.parse(str);
                time = new Time(date.getTime());
            }
            return time;
        } catch (ParseException e) {
            // A string that does not match the pattern becomes a JsonSyntaxException that wraps
            // the ParseException, with its message built by appendPath from the reader.
            throw new JsonSyntaxException(StringBuilderFactory.appendPath(reader,
                    "Failed parsing '" + str + "' as SQL Time; at path "), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // The cast throws ClassCastException for any non-null value that is not a java.sql.Time.
        Time time = (Time) value;
        if (time == null) {
            writer.nullValue();
            return;
        }
        String str;
        synchronized (this) {
            str = this.timeFormat.format(time);
        }
        writer.value(str);
    }
}
