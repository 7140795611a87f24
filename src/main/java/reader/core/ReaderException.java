/*
 * Checked exception with constructors for no detail, a message, or a wrapped cause.
 */
package reader.core;

/** Thrown by {@link Reader}. */
public final class ReaderException extends Exception {

  public ReaderException() {}

  public ReaderException(String message) { super(message);}

  public ReaderException(Throwable cause) {
    super(cause);
  }

}
