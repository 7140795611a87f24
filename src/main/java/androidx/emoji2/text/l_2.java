package androidx.emoji2.text;

import progress.ProgressHelper;

/** The same runnable as k_2, under the name ProgressHelper imports. */
public final class l_2 extends k_2 {
    public l_2(ProgressHelper helper, int kind) {
        super(helper, kind);
    }
}
