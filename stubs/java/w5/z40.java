// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package w5;

import android.os.Handler;

public class z40 {
    public Handler c;
}
