// Stand-in for the app's Timber logging facade under another name; instance/INSTANCE and the members are those of
// logging.Analytics.
package analytics;

public class Analytics extends logging.Analytics {
}
