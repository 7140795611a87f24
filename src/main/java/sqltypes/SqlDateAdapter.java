/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" form, such as "Jan
 * 5, 2020". SQL_DATE_FACTORY creates a new adapter only when the requested raw type is exactly
 * java.sql.Date and returns null for any other type, including subclasses. The adapter writes a
 * null value as JSON null.
 */
package sqltypes;

import app.errors.StringBuilderFactory;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.net.CallFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter {
    public static final CallFactory SQL_DATE_FACTORY = new CallFactory() {
        @Override
        public <T> TypeAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.getRawType() == Date.class) {
                return (TypeAdapter<T>) new SqlDateAdapter();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state, which is why every parse and format below holds this
     * adapter's lock. The pattern uses the default locale, so month names follow it.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // A JSON null is consumed with nextNull and read back as null instead of as text.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String str = reader.nextString();
        try {
            java.util.Date date;
            synchronized (this) {
                date = this.dateFormat.parse(str);
            }
            // Only the millisecond instant is kept. For example, "Jan 5, 2020" parses to local
            // midnight of that day, and the java.sql.Date gets the same getTime value.
            return new Date(date.getTime());
        } catch (ParseException e) {
            // A string that does not match the pattern becomes a JsonSyntaxException that wraps
            // the ParseException. Its text is built by appendPath from the reader and a message
            // ending in "at path ".
            throw new JsonSyntaxException(StringBuilderFactory.appendPath(reader,
                    "Failed parsing '" + str + "' as SQL Date; at path "), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // The cast throws ClassCastException for any non-null value that is not a java.sql.Date.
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
