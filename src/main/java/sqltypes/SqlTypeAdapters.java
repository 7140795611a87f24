/*
 * Checks once, at class load, whether java.sql.Date can be loaded. Only then does it publish the
 * three SQL adapter factories. Otherwise all three factory fields stay null, so callers must check
 * SQL_SUPPORTED or test for null before using them.
 */
package sqltypes;

import java.sql.Timestamp;

import app.net.CallFactory;
import com.google.gson.reflect.TypeToken;

public final class SqlTypeAdapters {

    public static final boolean SQL_SUPPORTED;
    public static CallFactory DATE_FACTORY;
    public static CallFactory TIME_FACTORY;
    public static final CallFactory TIMESTAMP_FACTORY;

    /**
     * These subclasses record Timestamp and java.sql.Date as generic TypeToken types.
     */
    public static class SqlTimestampTypeToken extends TypeToken<Timestamp> { }
    public static class SqlDateTypeToken extends TypeToken<java.sql.Date> { }

    static {
        boolean success = true;
        try {
            // If the class is missing, ClassNotFoundException is caught and the SQL support flag
            // is turned off instead of failing class initialization.
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ignored) {
            success = false;
        }

        SQL_SUPPORTED = success;

        CallFactory jdbcTimestampFactory = null;
        CallFactory sqlDateFactory = null;
        CallFactory sqlTimeFactory = null;
        if (SQL_SUPPORTED) {
            sqlDateFactory = SqlDateAdapter.SQL_DATE_FACTORY;
            sqlTimeFactory = SqlTimeAdapter.SQL_TIME_FACTORY;
            jdbcTimestampFactory = SqlTimestampAdapter.SQL_TIMESTAMP_FACTORY;
        }

        DATE_FACTORY = sqlDateFactory;
        TIME_FACTORY = sqlTimeFactory;
        TIMESTAMP_FACTORY = jdbcTimestampFactory;
    }
}
