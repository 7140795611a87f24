// Stand-in for an ExoPlayer extractor (play-services-ads copy, shrunk).
package w5;

public final class od_2 implements mc_2 {
}
