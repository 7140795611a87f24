// Stand-in for ExoPlayer's util.Assertions: checkState.
package extractor;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
