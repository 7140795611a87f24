/*
 * Turns a time zone's raw offset into a signed hour part, an unsigned minute part and the zone id,
 * for display and sorting.
 */
package com.talnero.talnero.data.model;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeZoneDate implements Comparable {
    public long hours;
    public long minutes;
    public String city;

    public TimeZoneDate(long hours, long minutes, String city) {
        this.hours = hours;
        this.minutes = minutes;
        this.city = city;
    }

    public TimeZoneDate(TimeZone timeZone) {
        // getRawOffset leaves out daylight saving, and toHours truncates toward zero, so an offset
        // of -3:30 gives hours -3.
        this.hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        // The minutes are what remains after the whole hours, made positive: for -3:30 this is
        // |-210 - (-180)| = 30.
        this.minutes =
                Math.abs(TimeUnit.MILLISECONDS.toMinutes(timeZone.getRawOffset()) -
                         TimeUnit.HOURS.toMinutes(hours));
        city = timeZone.getID();
    }

    /**
     * Orders by hours, then by minutes, which count backwards when the hours are negative. It
     * throws ClassCastException if other is not a TimeZoneDate.
     */
    @Override
    public int compareTo(Object other) {
        long difference = this.hours - ((TimeZoneDate) other).getHours();
        if (difference == 0) {
            // For example, -3:30 against -3:00 gives -1 * (30 - 0) = -30, so -3:30 sorts first.
            difference = (this.hours < 0 ? -1 : 1) * (this.minutes - ((TimeZoneDate) other).getMinutes());
        }
        return (int) difference;
    }

    public String getCity() {
        return city;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder();
        // Only positive hours get an explicit plus sign; zero and negative hours are printed as
        // they are, with the minus coming from the number itself.
        if (hours > 0) {
            builder.append("GMT +")
             .append(this.hours)
             .append(":")
             .append(minutes < 10 ? new StringBuilder().append(minutes)
                                                       .append("0")
                                                       .toString() : minutes)
             .append(" ")
             .append(city);
        } else {
            builder.append("GMT ")
             .append(this.hours)
             .append(":")
             .append(minutes < 10 ? new StringBuilder().append(minutes)
                                                       .append("0")
                                                       .toString() : minutes)
             .append(" ")
             .append(city);

        }
        return builder.toString();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }
}
