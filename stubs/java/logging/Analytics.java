// Stand-in for the app's logging facade in front of Timber (timber.log.Timber; Timber 5's Timber.Forest, called as
// Analytics.INSTANCE.info(msg, args) = Timber.i). Every call hands on to Timber: info/log/logEvent/logAction/track
// to Timber.i, debug to Timber.d, error to Timber.e.
package logging;

import timber.log.Timber;

public class Analytics {
    public static final Logger instance = new Logger();
    public static final Logger INSTANCE = instance;

    public static class Logger extends Analytics {
    }

    public void log(String message, Object... args) {
        Timber.i(message, args);
    }

    public void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void logEvent(String message) {
        Timber.i(message);
    }

    public void logAction(String message) {
        Timber.i(message);
    }

    public void track(String message) {
        Timber.i(message);
    }
}
