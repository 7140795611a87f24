package reader.core;

/**
 * Base class for exceptions that do not fill in a stack trace.
 */
public abstract class ReaderBaseException extends Exception {

    public static final boolean runningInTest =
            System.getProperty("surefire.test.class.path") != null;

    public static final StackTraceElement[] EMPTY_STACK_TRACE = {};

    /**
     * Skips capturing a stack trace, which keeps creating these exceptions cheap.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}
