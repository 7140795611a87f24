// Stand-in for ExoPlayer's upstream.DataReader: a source of bytes.
package extractor;

import java.io.IOException;

public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
