/*
 * Checks two paths. AnalyticsBridge getters must see the setters called before them, and
 * ConditionalPropertySender must deliver a property only once a RemoteService is attached.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import app.events.ConditionalPropertySender;
import app.events.ConditionalUserProperty;
import app.events.RemoteService;
import app.events.RequestParams;
import app.events.ServiceClient;
import measurement.MeasurementCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsBridgeTest {

    @Test
    public void queuedSettersAreSeenByLaterReadsAndPropertiesReachTheService() {
        AnalyticsBridge bridge = new AnalyticsBridge(new MeasurementCore());
        Bundle property = new Bundle();
        property.putString("value", "gold");
        bridge.setConditionalProperty("app", "tier", property);
        // The getter is queued behind the setter, so the property is stored when it returns.
        assertEquals("app-instance", bridge.getAppInstanceId());
        assertEquals("gold", bridge.getConditionalUserProperties("app", "tier").get(0).getString("value"));
        // 25 is the limit that the bridge reports for the app, and the test pins that value.
        assertEquals(25, bridge.getMaxUserProperties("app"));

        ServiceClient client = new ServiceClient();
        ConditionalUserProperty userProperty = new ConditionalUserProperty("tier", "gold");
        // With no remoteService the send has no visible effect, and lastActivityMs stays 0.
        new ConditionalPropertySender(client, new RequestParams("app"), false, userProperty, null).run();
        assertEquals(0L, client.lastActivityMs);
        client.remoteService = new RemoteService();
        new ConditionalPropertySender(client, new RequestParams("app"), false, userProperty, null).run();
        // With the boolean true, the service records null in place of the property, as the second
        // entry shows; with false it records the property itself.
        new ConditionalPropertySender(client, new RequestParams("app"), true, userProperty, null).run();
        assertEquals(2, client.remoteService.properties.size());
        assertEquals(userProperty, client.remoteService.properties.get(0));
        assertEquals(null, client.remoteService.properties.get(1));
        // A send that reached the service sets lastActivityMs to a positive time.
        assertTrue(client.lastActivityMs > 0);
    }
}
