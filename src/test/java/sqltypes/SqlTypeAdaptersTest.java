/*
 * Builds a Gson with the SqlTypeAdapters date and time factories, then checks that java.sql.Date
 * and Time values read back equal after being written, and that JSON null reads back as null.
 */
package sqltypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class SqlTypeAdaptersTest {

    @Test
    public void writesAndReadsSqlDateAndTimeThroughGson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(SqlTypeAdapters.DATE_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIME_FACTORY)
                .create();
        Date date = Date.valueOf("2024-03-05");
        String json = gson.toJson(date);
        // A date is written as a string in the pattern MMM d, yyyy under the default locale, so
        // the expected text is built the same way.
        assertEquals("\"" + new SimpleDateFormat("MMM d, yyyy").format(date) + "\"", json);
        assertEquals(date, gson.fromJson(json, Date.class));
        assertNull(gson.fromJson("null", Date.class));

        Time time = Time.valueOf("13:45:10");
        assertEquals(time, gson.fromJson(gson.toJson(time), Time.class));
    }
}
