// Stand-in for ExoPlayer's Extractor (play-services-ads copy, shrunk).
package w5;

public interface mc_2 {
}
