/*
 * Base for reporters that pass each event to one shared tracker, stamped with the current time in
 * milliseconds.
 */
package adunit.events;

import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

public abstract class AdEventReporter {

    public final d_2 tracker;

    public AdEventReporter(d_2 tracker) {
        this.tracker = tracker;
    }

    /**
     * Passes a null data map; reportEventWithData is the variant that attaches values.
     */
    public final void reportEvent(b_2 event) {
        tracker.b(event, null, System.currentTimeMillis());
    }

    public final void reportEventWithData(b_2 event, Map<String, Object> data) {
        tracker.b(event, data, System.currentTimeMillis());
    }
}
