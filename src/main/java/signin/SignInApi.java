/*
 * Publishes one sign-in API object built by b_2 with SignInOptions as options; loading also
 * constructs profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import signin.b_2;

public final class SignInApi {

    public static final j5.a_2.a_3<l6.a_2, SignInOptions> SIGN_IN_API = new b_2();

    static {
        new Scope("profile");
        new Scope("email");
    }

}
