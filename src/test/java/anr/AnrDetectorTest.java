/*
 * Checks that AnrDetector reports only this app's own not-responding processes, once per stack,
 * under the AnrReport log tag. A Robolectric shadow replaces
 * ActivityManager.getProcessesInErrorState with a static list that the test fills, so any error
 * states can be fed in without a real ANR.
 */
package anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AnrDetectorTest.ErrorStateShadow.class)
public class AnrDetectorTest {

    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        /**
         * The list is static, so a value left here would reach later tests; the test ends by
         * setting it back to null.
         */
        static List<ActivityManager.ProcessErrorStateInfo> processes;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return processes;
        }
    }

    private static ActivityManager.ProcessErrorStateInfo errorState(int condition, int uid, String msg) {
        // Only condition, uid and shortMsg are set; the other fields keep their defaults.
        ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
        info.condition = condition;
        info.uid = uid;
        info.shortMsg = msg;
        return info;
    }

    @Test
    public void reportsOwnAnrOnceAndIgnoresOthers() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> list = new ArrayList<>();
        // There are three entries: a crash of this uid, an ANR of another uid and an ANR of this
        // uid. Only the last one should be reported.
        list.add(errorState(ActivityManager.ProcessErrorStateInfo.CRASHED, Process.myUid(), "crash"));
        list.add(errorState(ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid() + 1, "other app"));
        list.add(errorState(ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid(), "Input dispatching timed out"));
        ErrorStateShadow.processes = list;

        // Checked twice from the same line, so the main thread's stack is the same both times.
        for (int i = 0; i < 2; i++) {
            AnrDetector.checkProcessesInErrorState(am);
        }

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("AnrReport");
        assertEquals(1, reports.size());
        // The report starts with the entry's shortMsg followed by " [", which shows that neither
        // the crash nor the other uid's entry was logged.
        assertTrue(reports.get(0).msg.startsWith("Input dispatching timed out ["));

        ErrorStateShadow.processes = null;
        // A null list has to be handled without any CrashGuard log appearing.
        AnrDetector.checkProcessesInErrorState(am);
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("CrashGuard"));
    }
}
