// Stand-in for ExoPlayer's (play-services-ads copy) MediaCodecInfo, shrunk: a = the codec name.
package w5;

public final class bk2 {
    public final String a;

    public bk2(String name) {
        this.a = name;
    }
}
