// Stand-in for the app's Timber logging facade under another name: static log(msg) hands on to logging.Analytics.
package tracking;

public class Analytics {
    public static void log(String message) {
        logging.Analytics.instance.log(message);
    }
}
