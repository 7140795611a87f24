/*
 * Polls connectivity every 5 seconds and tells its listener only when the state flips between
 * online and offline. connected starts false, so the first check made while online calls
 * onConnected.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import ui.NextStepRunnable;

public final class NetworkMonitor {

    public static NetworkMonitor instance;
    public Context context;
    public ConnectionListener listener;
    public boolean connected;
    public Handler handler;

    public interface ConnectionListener {
        void onDisconnected();

        void onConnected();
    }

    public final void checkConnection() {
        // Without a context the check is skipped, but the next poll is still scheduled.
        if (context != null) {
            if (DialogUtils.isNetworkConnected(context)) {
                if (!connected) {
                    connected = true;
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            } else {
                if (connected) {
                    connected = false;
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            }
        }
        if (handler == null) {
            // The Handler binds to the Looper of the thread that first calls checkConnection.
            handler = new Handler();
        }
        if (handler != null) {
            // Posts a NextStepRunnable to run 5000 ms later; each call posts one more.
            handler.postDelayed(new NextStepRunnable(this, 2), 5000);
        }
    }
}
