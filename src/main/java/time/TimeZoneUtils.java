/*
 * Reports the default zone's hour offset as a string, and the current time. All three time methods
 * return System.currentTimeMillis(), which is wall-clock time and moves when the device clock is
 * changed.
 */
package time;

import com.talnero.talnero.data.model.TimeZoneDate;

import java.util.TimeZone;

/**
 * The device's time zone as the server takes it, and the clock the rating timers read.
 */
public class TimeZoneUtils {

    /** Whole hours of the default zone's raw offset, e.g. "3" for GMT+3:00 or "-5". */
    public static String getCurrentTimeZoneStringHours() {
        return String.valueOf(new TimeZoneDate(TimeZone.getDefault()).getHours());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
