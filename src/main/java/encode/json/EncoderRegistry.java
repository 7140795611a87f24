/*
 * Keeps per-class encoders in two maps, one for object encoders and one for value encoders.
 * Registering a class in either map removes it from the other, so a class has at most one encoder.
 * The constructor gives String, Boolean and Date value encoders, and Dates become UTC text with
 * milliseconds. fallbackEncoder starts as UnknownTypeEncoder.
 */
package encode.json;

import config.EncoderConfig;

import field.descriptor.ObjectEncoder;
import field.descriptor.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderRegistry implements EncoderConfig<EncoderRegistry> {

    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public static final class DateEncoder implements ValueEncoder<Date> {
        /**
         * Output follows the pattern above in UTC; Locale.US keeps the digits ASCII whatever the
         * device locale is.
         */
        public static final DateFormat DATE_FORMAT;

        /**
         * The marker argument is ignored; DATE_ENCODER passes null.
         */
        public DateEncoder(AccessMarker marker) {}

        @Override
        public void encode(Date obj, ValueEncoderContext context) throws IOException {
            context.add(DATE_FORMAT.format(obj));
        }

        static {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = dateFormat;
            // The 'Z' in the pattern is literal text, so this UTC zone is what makes the suffix
            // accurate.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public ObjectEncoder<Object> fallbackEncoder;
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean ignoreNullValues;

    public EncoderRegistry() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        this.fallbackEncoder = UnknownTypeEncoder.INSTANCE;
        this.ignoreNullValues = false;

        valueEncoders.put(String.class, StringValueEncoder.INSTANCE);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanValueEncoder.INSTANCE);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Raw-typed twin of the value-encoder overload: it stores an object encoder and drops any
     * value encoder for clazz.
     */
    public EncoderRegistry registerEncoder(Class clazz, ObjectEncoder encoder) {
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Replaces any object encoder for clazz and returns this, so calls can be chained.
     */
    @Override
    public <U> EncoderRegistry registerEncoder(Class<U> clazz, ValueEncoder<? super U> encoder) {
        this.valueEncoders.put(clazz, encoder);
        this.objectEncoders.remove(clazz);
        return this;
    }
}
