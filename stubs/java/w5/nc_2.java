// Stand-in for ExoPlayer's ExtractorsFactory (play-services-ads copy, shrunk): zza = createExtractors.
package w5;

public interface nc_2 {
    mc_2[] zza();
}
