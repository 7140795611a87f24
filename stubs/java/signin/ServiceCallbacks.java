// Stand-in for play-services-base's sign-in callbacks interface (signin.internal.zae).
package signin;

public interface ServiceCallbacks {
}
