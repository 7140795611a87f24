// Stand-in for ExoPlayer's source.UnrecognizedInputFormatException: no extractor could read the stream.
package extractor;

import android.net.Uri;

import java.io.IOException;

public class UnrecognizedFormatException extends IOException {
    public final Uri uri;

    public UnrecognizedFormatException(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}
