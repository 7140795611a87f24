// Stand-in for play-services-basement's common.internal.Objects under its shrunk name: a = equal.
package l5;

import com.google.android.gms.common.internal.Objects;

public final class m_2 {
    private m_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equal(first, second);
    }
}
