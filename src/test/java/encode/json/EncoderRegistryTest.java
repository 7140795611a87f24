/*
 * Checks EncoderRegistry's lookup maps, the date encoder's text form, and FieldDescriptor's
 * equality and toString in a single test. An object encoder registered for Integer lands in
 * objectEncoders. String already maps to StringValueEncoder in valueEncoders without any
 * registration. Registering DATE_ENCODER for Timestamp places it among the value encoders. The
 * anonymous ValueEncoderContext only appends what it receives, so the output string is exactly
 * what the encoder emitted.
 */
package encode.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import encoders.ValueEncoderContext;
import field.descriptor.FieldDescriptor;
import field.descriptor.ObjectEncoder;
import field.descriptor.ObjectEncoderContext;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

public class EncoderRegistryTest {

    @Test
    public void findsRegisteredEncoders() throws Exception {
        ObjectEncoder<Integer> intEncoder = new ObjectEncoder<Integer>() {
            @Override
            public void encode(Integer obj, ObjectEncoderContext context) {
            }
        };
        // registerEncoder returns the registry, which lets the call chain onto the constructor.
        EncoderRegistry registry = new EncoderRegistry().registerEncoder(Integer.class, intEncoder);
        assertSame(intEncoder, registry.objectEncoders.get(Integer.class));
        assertSame(StringValueEncoder.INSTANCE, registry.valueEncoders.get(String.class));

        registry.registerEncoder(Timestamp.class, EncoderRegistry.DATE_ENCODER);
        assertSame(EncoderRegistry.DATE_ENCODER, registry.valueEncoders.get(Timestamp.class));

        StringBuilder out = new StringBuilder();
        EncoderRegistry.DATE_ENCODER.encode(new Date(0), new ValueEncoderContext() {
            @Override
            public ValueEncoderContext add(String value) {
                out.append(value);
                return this;
            }

            @Override
            public ValueEncoderContext add(boolean value) {
                out.append(value);
                return this;
            }
        });
        // Date(0) is the epoch, written in UTC with milliseconds and a Z suffix.
        assertEquals("1970-01-01T00:00:00.000Z", out.toString());

        assertEquals(FieldDescriptor.ofName("id"), FieldDescriptor.ofName("id"));
        assertEquals("FieldDescriptor{name=id, properties=[]}", FieldDescriptor.ofName("id").toString());
    }
}
