package reader.core;

/** Shared instance of {@link ReaderBaseException} with an empty stack trace. */
public final class CachedNotFoundException extends ReaderBaseException {

    /**
     * One shared instance, so its trace is cleared once at class load.
     */
    public static final CachedNotFoundException INSTANCE = new CachedNotFoundException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

}
