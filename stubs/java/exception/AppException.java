// Stand-in for the unidentified SDK base exception of error.MessageException: a message-only checked exception.
package exception;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
