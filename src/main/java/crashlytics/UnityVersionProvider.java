/*
 * Looks up the Unity editor version from a string resource the first time it is asked for and
 * caches it on the instance, logging it at verbose level when it is found.
 */
package crashlytics;

import android.content.Context;
import android.util.Log;

import model.value.ResourceLookup;

public class UnityVersionProvider {

    public final Context context;

    public boolean resolved = false;

    public String unityVersion;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }

    public String getUnityVersion() {
        if (!this.resolved) {
            Context context = this.context;
            String str = null;
            int identifier = ResourceLookup.getIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
            // An identifier of 0 is treated as no such resource, so str stays null.
            if (identifier != 0) {
                str = context.getResources().getString(identifier);
                String message = "Unity Editor version is: " + str;
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
            }
            this.unityVersion = str;
            // The resolved flag is set even when nothing was found, so a missing resource yields
            // null on every later call without another lookup.
            this.resolved = true;
        }
        return this.unityVersion;
    }
}
