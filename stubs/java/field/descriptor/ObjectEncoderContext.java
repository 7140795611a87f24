// Stand-in for firebase-encoders' com.google.firebase.encoders.ObjectEncoderContext (no member is called).
package field.descriptor;

public interface ObjectEncoderContext {
}
