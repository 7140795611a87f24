// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package v7;

import android.os.Handler;
import android.os.ResultReceiver;

public class c_2 extends ResultReceiver {
    public c_2(Handler handler, d6.g1_2 completionSource) {
        super(handler);
    }
}
