// Stand-in for one of play-services-measurement's queued client tasks (internal.measurement.zzd*).
package measurement;

public final class SetUserIdTask implements Runnable {
    private final MeasurementCore core;
    private final String userId;

    public SetUserIdTask(MeasurementCore core, String userId) {
        this.core = core;
        this.userId = userId;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.userId = userId;
        }
    }
}
