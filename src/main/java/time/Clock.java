/*
 * Lets callers read the time in milliseconds without tying them to one time source.
 */
package time;

/** A source of time in milliseconds. */
public interface Clock {
    long getTime();
}
