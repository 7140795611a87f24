// Stand-in for play-services-measurement-impl's measurement service client (zzjz): the bound service (null when
// unbound), the host's logger, and the send and idle-timeout calls.
package app.events;

import android.util.Log;

public class ServiceClient {
    public RemoteService remoteService;
    public final Host context = new Host();
    public long lastActivityMs;

    public void sendToService(RemoteService service, ConditionalUserProperty property, RequestParams params) {
        service.setConditionalUserProperty(property, params);
    }

    public void resetTimeout() {
        // Only records the time; the measurement client also schedules an idle disconnect.
        lastActivityMs = System.currentTimeMillis();
    }

    public static final class Host {
        private final Logger logger = new Logger();

        public Logger getLogger() {
            return logger;
        }
    }

    public static final class Logger {
        public final Channel error = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            Log.e("Measurement", message);
        }
    }
}
