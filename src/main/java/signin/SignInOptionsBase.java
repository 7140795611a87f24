/*
 * Declares no members of its own; it only extends j5.a_2.f_2.
 */
package signin;

public interface SignInOptionsBase extends j5.a_2.f_2 {
}
