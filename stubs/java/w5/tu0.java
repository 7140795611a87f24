// Stand-in for a play-services-ads internal consumer (shrunk): zza = accept.
package w5;

public interface tu0 {
    void zza(Object listener);
}
