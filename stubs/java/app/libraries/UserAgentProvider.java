// Stand-in for firebase-common's com.google.firebase.platforminfo.UserAgentPublisher.
package app.libraries;

public interface UserAgentProvider {
    String getUserAgent();
}
