// Stand-in for one of play-services-measurement's queued client tasks (internal.measurement.zzd*).
package measurement;

import android.os.Bundle;

public final class SetDefaultParamsTask implements Runnable {
    private final MeasurementCore core;
    private final Bundle bundle;

    public SetDefaultParamsTask(MeasurementCore core, Bundle bundle) {
        this.core = core;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.defaultParams = bundle;
        }
    }
}
