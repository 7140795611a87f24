// Stand-in for firebase-encoders' com.google.firebase.encoders.ObjectEncoder.
package field.descriptor;

public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext context);
}
