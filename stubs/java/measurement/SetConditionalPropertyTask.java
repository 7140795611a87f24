// Stand-in for one of play-services-measurement's queued client tasks (internal.measurement.zzd*).
package measurement;

import android.os.Bundle;

public final class SetConditionalPropertyTask implements Runnable {
    private final MeasurementCore core;
    private final String origin;
    private final String name;
    private final Bundle bundle;

    public SetConditionalPropertyTask(MeasurementCore core, String origin, String name, Bundle bundle) {
        this.core = core;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.conditionalProperties.put(origin + "/" + name, bundle);
        }
    }
}
