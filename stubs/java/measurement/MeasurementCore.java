// Stand-in for play-services-measurement's client core (internal.measurement.zzef): an in-memory store of the user id,
// default event parameters, conditional and user properties; the setters run as tasks on its executor.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MeasurementCore {
    public final Executor executor = Executors.newSingleThreadExecutor();
    final Map<String, Bundle> conditionalProperties = new HashMap<>();
    final Map<String, Object> userProperties = new HashMap<>();
    Bundle defaultParams = new Bundle();
    String userId;
    String appInstanceId = "app-instance";
    String gmpAppId = "gmp-app";
    String screenName;
    String screenClass;

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Only writes a debug line; the flags and timestamp are ignored and, unlike the measurement
     * client, nothing is sent.
     */
    public void logEvent(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
        Log.d("Measurement", origin + " " + name + " " + params);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public synchronized List<Bundle> getConditionalUserProperties(String origin, String name) {
        List<Bundle> list = new ArrayList<>();
        Bundle bundle = conditionalProperties.get(origin + "/" + name);
        if (bundle != null) {
            list.add(bundle);
        }
        return list;
    }

    /**
     * origin, name and internal are ignored here: every stored property comes back, with no prefix
     * filter.
     */
    public synchronized Map<String, Object> getUserProperties(String origin, String name, boolean internal) {
        return new HashMap<>(userProperties);
    }
}
