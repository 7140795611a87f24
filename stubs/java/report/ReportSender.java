// Stand-in for Facebook SDK's InstrumentData (ANR report): send() writes the report to the log under the tag "AnrReport".
package report;

import android.util.Log;

public final class ReportSender {
    private final String cause;
    private final String stackJson;

    public ReportSender(String cause, String stackJson, Object marker) {
        this.cause = cause;
        this.stackJson = stackJson;
    }

    public void send() {
        Log.w("AnrReport", cause + " " + stackJson);
    }
}
