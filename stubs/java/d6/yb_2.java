// Stand-in for Firebase Auth's internal JSON response interface (obfuscated): zza = fill from JSON.
package d6;

public interface yb_2 {
    void zza(String json) throws Exception;
}
