/*
 * Watches for this app's own process being flagged as not responding and sends the main thread's
 * stack as a report. checkTask gets the ActivityManager through AppContextHolder and passes it to
 * checkProcessesInErrorState. That method filters the error-state list by condition and uid, turns
 * the main looper thread's frames into a JSON array of strings, and sends it through ReportSender.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import appcontext.AppContextHolder
import crash.CrashGuard
import org.json.JSONArray
import probe.ThreadProbe
import report.ReportSender
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    val ownUid = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastStack = ""

    val checkTask = object : Runnable {
        override fun run() {
            if (CrashGuard.isDisabled(this)) return
            try {
                val am = AppContextHolder.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                checkProcessesInErrorState(am)
            } catch (e: Exception) {
                // Ignored
            } catch (e: Throwable) {
                // Exceptions are dropped above, so only Errors and other non-Exception throwables
                // reach CrashGuard.
                CrashGuard.report(e, this)
            }
        }
    }

    @JvmStatic
    fun checkProcessesInErrorState(am: ActivityManager) {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) return
        try {
            val processes = am.processesInErrorState
            // processesInErrorState can be null when no process is in an error state, hence the
            // safe call.
            processes?.forEach { info ->
                if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && info.uid == ownUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackArray = JSONArray()
                    mainThread.stackTrace.forEach { stackArray.put(it.toString()) }
                    val stackJson = stackArray.toString()

                    // lastStack changes only when a report is sent. Two checks during one freeze
                    // see the same frames, so the second finds stackJson equal to lastStack and
                    // sends nothing.
                    if (stackJson != lastStack && ThreadProbe.shouldReport(mainThread)) {
                        lastStack = stackJson
                        ReportSender(info.shortMsg, stackJson, null).send()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrDetector::class.java)
        }
    }
}
