// Stand-in for firebase-encoders' com.google.firebase.encoders.ValueEncoder.
package field.descriptor;

import java.io.IOException;

import encoders.ValueEncoderContext;

public interface ValueEncoder<T> {
    void encode(T obj, ValueEncoderContext context) throws IOException;
}
