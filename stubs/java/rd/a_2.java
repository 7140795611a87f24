// Stand-in for the app's Timber logging facade (Timber 5's Timber.Forest) under its shrunk name: a = the instance of
// logging.Analytics, whose g/d hand on to Timber.i/Timber.d.
package rd;

public class a_2 {
    public static final logging.Analytics a = logging.Analytics.instance;
}
