/*
 * Rejects any object by throwing EncodingException with the object's canonical class name;
 * EncoderRegistry installs it as the starting fallback.
 */
package encode.json;

import field.descriptor.EncodingException;
import field.descriptor.ObjectEncoder;
import field.descriptor.ObjectEncoderContext;

/**
 * Fallback object encoder. Throws {@link EncodingException}.
 */
public final class UnknownTypeEncoder implements ObjectEncoder<Object> {
  public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

  @Override
  public void encode(Object obj, ObjectEncoderContext context) {
    // getCanonicalName gives null for anonymous and local classes, so the message then ends in
    // "null"; a null obj throws NullPointerException instead.
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}
