// Stand-in for a play-services-ads internal listener (shrunk): zza = notify.
package w5;

public interface qt0 {
    void zza();
}
