// Stand-in for play-services-base's sign-in client builder (signin.zaa).
package signin;

public final class b_2 extends j5.a_2.a_3<l6.a_2, SignInOptions> {
}
