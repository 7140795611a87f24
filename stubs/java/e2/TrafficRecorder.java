// Stand-in for Fast Android Networking's ConnectionClassManager (bandwidth sampling). Nothing reads the
// samples, so adding one does nothing.
package e2;

public class TrafficRecorder {

    private static final TrafficRecorder INSTANCE = new TrafficRecorder();

    public static TrafficRecorder getInstance() {
        return INSTANCE;
    }

    public void addData(long bytes, long timeMs) {
    }
}
