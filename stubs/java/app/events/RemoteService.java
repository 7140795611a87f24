// Stand-in for play-services-measurement's bound service interface (IMeasurementService, zzej): keeps what it is sent.
package app.events;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
    public final List<ConditionalUserProperty> properties = new ArrayList<>();

    public void setConditionalUserProperty(ConditionalUserProperty property, RequestParams params) {
        properties.add(property);
    }
}
