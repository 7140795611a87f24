// Stand-in for a play-services flag supplier interface (obfuscated): zza_2 = get.
package app.events;

public interface m1_2 {
    Object zza_2();
}
