// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (play-services-ads copy, shrunk): zza_4 = getScore.
package w5;

public interface lk2 {
    int zza_4(Object codecInfo);
}
