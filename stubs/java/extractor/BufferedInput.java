// Stand-in for ExoPlayer's extractor.DefaultExtractorInput: a reader over a byte range with a read position and a
// peek position.
package extractor;

public class BufferedInput implements ExtractorInput {
    public final DataReader dataReader;
    public final long length;
    public long position;
    public int peekPosition;

    public BufferedInput(DataReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.position = position;
        this.length = length;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
