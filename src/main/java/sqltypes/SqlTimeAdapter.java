package sqltypes;

import app.errors.StringBuilderFactory;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.net.CallFactory;
import app.net.JsonAdapter;
import app.net.JsonException;
import com.google.gson.Gson;
import type.capture.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts java.sql.Time to and from 12-hour text with seconds and an AM/PM marker, following
 * "hh:mm:ss a".
 */
public final class SqlTimeAdapter extends JsonAdapter {
    public static final CallFactory SQL_TIME_FACTORY = new CallFactory() {
        @Override
        public <T> JsonAdapter<T> newCall(Gson mapper, TypeToken<T> type) {
            if (type.rawType == Time.class) {
                return (JsonAdapter<T>) new SqlTimeAdapter();
            }
            return null;
        }
    };
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override
    public Object read(JsonReader reader) {
        // Token kind 9 is consumed with nextNull and mapped to null, never parsed as a time
        // string.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String str = reader.nextString();
        try {
            Time time;
            // The shared format is not synchronized by itself, so parsing and building the Time
            // both stay inside this lock.
            synchronized (this) {
                Date date = this.timeFormat.parse(str);
                time = new Time(date.getTime());
            }
            return time;
        } catch (ParseException e) {
            throw new JsonException(StringBuilderFactory.appendPath(reader,
                    androidx.activity.result.d_2.h("Failed parsing '", str, "' as SQL Time; at path ")), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) {
        Time time = (Time) value;
        // A null value writes a JSON null and never reaches the formatter.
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
