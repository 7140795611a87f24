// Stand-in for firebase-encoders' com.google.firebase.encoders.ValueEncoderContext.
package encoders;

import java.io.IOException;

/**
 * Only the String and boolean adds exist here; the library's context also takes numbers and bytes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
