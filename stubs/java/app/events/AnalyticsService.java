// Stand-in for play-services-measurement's obfuscated proxy interface over the measurement client.
package app.events;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    long getCurrentTime();

    void setConditionalProperty(String origin, String name, Bundle bundle);

    void setDefaultEventParameters(Bundle bundle);

    void setUserId(String userId);

    void beginSession(String name);

    void logEvent(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);

    List<Bundle> getConditionalUserProperties(String origin, String name);

    Map<String, Object> getUserProperties(String origin, String name, boolean internal);

    String getAppInstanceId();

    String getCurrentScreenName();

    String getGmpAppId();

    String getCurrentScreenClass();
}
