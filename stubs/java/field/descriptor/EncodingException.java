// Stand-in for firebase-encoders' com.google.firebase.encoders.EncodingException (unchecked, as there).
package field.descriptor;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
