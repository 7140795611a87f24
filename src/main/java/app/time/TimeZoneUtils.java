package app.time;

/** The same helper as time.TimeZoneUtils, under the name MainPresenter imports. */
public final class TimeZoneUtils extends time.TimeZoneUtils {
}
