/*
 * Exposes the ProgressHelper attribute array, whose indexes 0 and 1 MotionHelper.i reads.
 */
package res;

import com.talnero.talnero.R;

public final class Styleable {
    public static final int[] PROGRESS_HELPER = R.styleable.ProgressHelper;

    private Styleable() {
    }
}
