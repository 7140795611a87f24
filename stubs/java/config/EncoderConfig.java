// Stand-in for firebase-encoders' com.google.firebase.encoders.config.EncoderConfig.
package config;

import field.descriptor.ObjectEncoder;
import field.descriptor.ValueEncoder;

public interface EncoderConfig<T extends EncoderConfig<T>> {
    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);

    <U> T registerEncoder(Class<U> type, ValueEncoder<? super U> encoder);
}
