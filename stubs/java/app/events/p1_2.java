// Stand-in for a play-services flag table (obfuscated): b = a long flag.
package app.events;

public final class p1_2 {
    public static final n1_2<Long> b = new n1_2<>("measurement.flag", 0L);

    private p1_2() {
    }
}
