// Stand-in for the app's Timber logging facade under another name: getTracker() gives logging.Analytics.instance.
package app.analytics;

public class Analytics {
    public static logging.Analytics getTracker() {
        return logging.Analytics.instance;
    }
}
