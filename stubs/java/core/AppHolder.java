// Stand-in for Firebase's default-app accessor under the tree's name: hands on to FirebaseApp.getInstance().
package core;

import com.google.firebase.FirebaseApp;

public final class AppHolder {
    private AppHolder() {
    }

    public static FirebaseApp getInstance() {
        return FirebaseApp.getInstance();
    }
}
