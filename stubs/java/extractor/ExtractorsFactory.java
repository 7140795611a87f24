// Stand-in for ExoPlayer's extractor.ExtractorsFactory: the candidate extractors for a stream.
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
