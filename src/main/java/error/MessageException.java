/*
 * Application exception that carries only a message, which it passes on to AppException.
 */
package error;

import exception.AppException;

public class MessageException extends AppException {
    public MessageException(String message) {
        super(message);
    }
}
