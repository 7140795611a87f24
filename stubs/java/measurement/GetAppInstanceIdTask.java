// Stand-in for one of play-services-measurement's queued client tasks (internal.measurement.zzd*).
package measurement;

public final class GetAppInstanceIdTask implements Runnable {
    private final MeasurementCore core;
    private final BlockingResult result;

    public GetAppInstanceIdTask(MeasurementCore core, BlockingResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(core.appInstanceId);
    }
}
