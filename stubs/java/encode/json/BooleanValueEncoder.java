// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder boolean encoder lambda: adds the value as is.
package encode.json;

import java.io.IOException;

import encoders.ValueEncoderContext;
import field.descriptor.ValueEncoder;

public final class BooleanValueEncoder implements ValueEncoder<Boolean> {
    public static final BooleanValueEncoder INSTANCE = new BooleanValueEncoder();

    @Override
    public void encode(Boolean obj, ValueEncoderContext context) throws IOException {
        context.add(obj.booleanValue());
    }
}
