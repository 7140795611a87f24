// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package v7;

import android.app.PendingIntent;

public abstract class a_2 {
    public abstract PendingIntent a();
}
