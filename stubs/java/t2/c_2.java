// Stand-in for kotlin.jvm.internal.Intrinsics under its shrunk name: f areEqual, g checkNotNull,
// h checkNotNullExpressionValue, i checkNotNullParameter, o throwUninitializedPropertyAccessException.
package t2;

import kotlin.jvm.internal.Intrinsics;

public class c_2 extends runtime.Checks {
    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void o(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
