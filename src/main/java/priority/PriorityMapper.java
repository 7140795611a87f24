/*
 * Maps a Priority to its stored integer by taking the ordinal; a null priority throws
 * NullPointerException.
 */
package priority;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    /** The value stored in transport_contexts.priority: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
