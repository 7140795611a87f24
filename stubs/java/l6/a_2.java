// Stand-in for play-services-base's sign-in client interface (signin.zae, obfuscated).
package l6;

public interface a_2 extends j5.a_2.f_2 {
}
