// Stand-in for one of play-services-measurement's queued client tasks (internal.measurement.zzd*).
package measurement;

public final class RemoveUserPropertyTask implements Runnable {
    private final MeasurementCore core;
    private final String name;

    public RemoveUserPropertyTask(MeasurementCore core, String name) {
        this.core = core;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (core) {
            core.userProperties.remove(name);
        }
    }
}
