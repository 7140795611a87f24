// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder string encoder lambda: adds the text as is.
package encode.json;

import java.io.IOException;

import encoders.ValueEncoderContext;
import field.descriptor.ValueEncoder;

public final class StringValueEncoder implements ValueEncoder<String> {
    public static final StringValueEncoder INSTANCE = new StringValueEncoder();

    @Override
    public void encode(String obj, ValueEncoderContext context) throws IOException {
        context.add(obj);
    }
}
