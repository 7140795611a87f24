// Stand-in for Firebase's instance-id token source (an optional part of Firebase Messaging).
package iid;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    Task<String> getToken();
}
