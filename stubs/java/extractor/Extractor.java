// Stand-in for ExoPlayer's extractor.Extractor: recognises a stream (sniff) and then starts on it (init).
package extractor;

import java.io.EOFException;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws EOFException;

    void init(ExtractorOutput output);
}
