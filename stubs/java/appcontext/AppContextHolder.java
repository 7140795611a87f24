// Stand-in for Facebook SDK's FacebookSdk.getApplicationContext(): the running application.
package appcontext;

import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    /**
     * Skips FacebookSdk's initialized check; reads ActivityThread instead.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
