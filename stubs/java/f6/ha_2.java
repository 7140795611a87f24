// Stand-in for a play-services flag holder (obfuscated): b.zza_2() gives the flag values, zzg() and zzl() long flags.
package f6;

public final class ha_2 {
    public static final ha_2 b = new ha_2();
    public final Flags flags = new Flags();

    public Flags zza_2() {
        return flags;
    }

    public static final class Flags {
        public long zzg() {
            return 0L;
        }

        public long zzl() {
            return 0L;
        }
    }
}
