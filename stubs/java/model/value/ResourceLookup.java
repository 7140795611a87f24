// Stand-in for Crashlytics' internal.common.CommonUtils.getResourcesIdentifier: a resource id by name in the app's
// package, 0 when there is none.
package model.value;

import android.content.Context;

public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int getIdentifier(Context context, String name, String type) {
        // Looks only in getPackageName(), where Crashlytics first tries the package holding the
        // app icon.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
