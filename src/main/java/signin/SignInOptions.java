/*
 * Sign-in options with no fields: every instance equals every other and all share one hash built
 * from fixed values, with DEFAULT_SIGN_IN_OPTIONS as the ready instance.
 */
package signin;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements j5.a_2.d_2 {

    public static final SignInOptions DEFAULT_SIGN_IN_OPTIONS = new SignInOptions();

    @Override
    public final int hashCode() {
        // The array is constant, so the hash is the same for all instances, matching equals.
        return Arrays.hashCode(new Object[] {Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SignInOptions)) {
            return false;
        }

        // Each comparison is null against null and so true.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }
}
