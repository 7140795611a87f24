/*
 * Static checks for an enum kept as an int. ordinal reverses the +1 encoding only after
 * checkNotNull has rejected 0.
 */
package enums;

/**
 * An enum parameter kept as its ordinal + 1 (0 = null): the place-in-rating type, 1 world and
 * 2 country.
 */
public final class EnumHelper {
    private EnumHelper() {
    }

    /** Throws like a null check on a parameter when the value stands for null. */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static int ordinal(int value) {
        checkNotNull(value, "value");
        // For example, a stored 2 gives ordinal 1, while a stored 0 throws before this line.
        return value - 1;
    }
}
