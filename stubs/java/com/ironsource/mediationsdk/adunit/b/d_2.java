// Stand-in for the IronSource mediation ad-unit event tracker (obfuscated adunit.b.d): keeps the events it is given.
package com.ironsource.mediationsdk.adunit.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d_2 {
    public final List<Object[]> events = new ArrayList<>();

    public void b(b_2 event, Map<String, Object> data, long timestamp) {
        events.add(new Object[] {event, data, timestamp});
    }
}
