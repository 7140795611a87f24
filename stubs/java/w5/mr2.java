// Stand-in for ExoPlayer's MotionPhotoDescription.ContainerItem under its shrunk name.
package w5;

public final class mr2 {
    public final String mime;
    public final String semantic;
    public final long length;
    public final long padding;

    public mr2(String mime, String semantic, long length, long padding) {
        this.mime = mime;
        this.semantic = semantic;
        this.length = length;
        this.padding = padding;
    }
}
