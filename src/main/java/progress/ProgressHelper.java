/*
 * Shows a progress dialog only after a delay and keeps it on screen for a minimum time before
 * hiding it. show stamps requestedAt and posts a DelayedShowTask. hide either cancels that pending
 * show, or dismisses the shown dialog now or after the remaining minimum time through
 * DelayedHideTask. requestedAt and shownAt are the state shared with both tasks. It also forwards
 * log messages and errors to Analytics.
 */
package progress;

import android.content.Context;
import android.os.Handler;

import logging.Analytics;
import app.api.GameApi;
import androidx.appcompat.app.AppCompatActivity;
import app.cache.AppPreferences;
import dialogs.ProgressDialog;
import app.logging.RemoteLogTree;
import util.Checks;

import java.util.Calendar;

/**
 * Прогресс хелпер
 */
public class ProgressHelper {

    public final AppPreferences storage;
    public final GameApi api;

    /**
     * минимальное время показа прогресс диалога:
     * если с момента показа прошло меньше minDelayMs (и больше 80 мс),
     * скрытие откладывается на (minDelayMs - прошедшее время)
     */
    public final int minDelayMs;

    /**
     * задержка перед отображением прогресс диалог
     */
    public final long showDelayMs;
    public final Context context;
    public ProgressDialog progressDialog;
    public Runnable pendingTask;
    /**
     * Time of the last show request; zero once that request has been shown or cancelled.
     */
    public long requestedAt;
    /**
     * Time the dialog actually appeared; zero until the first show.
     */
    public long shownAt;

    public ProgressHelper(Context context) {
        this.context = context;
        this.api = new GameApi();
        this.storage = new AppPreferences(context);
        this.minDelayMs = 1500;
        this.showDelayMs = 1000;
    }

    public final void show() {
        Calendar calendar = Calendar.getInstance();
        this.requestedAt = calendar.getTimeInMillis();
        this.pendingTask = new DelayedShowTask(this);
        // new Handler() binds to the calling thread's Looper, so show and hide must run on a
        // thread that has one.
        new Handler().postDelayed(this.pendingTask, this.showDelayMs);
    }

    public final void hide() {
        // A nonzero value means the delayed show has not run yet, so clearing it makes
        // DelayedShowTask skip showing and there is nothing to dismiss.
        if (this.requestedAt != 0) {
            this.requestedAt = 0L;
            return;
        }
        long timeInMillis = Calendar.getInstance().getTimeInMillis() - this.shownAt;
        // For example, a dialog shown 500 ms ago is hidden after 1500 - 500 = 1000 ms, while 80 ms
        // or less, or 1500 ms or more, dismisses at once.
        if (timeInMillis < this.minDelayMs && timeInMillis > 80L) {
            this.pendingTask = new DelayedHideTask(this);
            new Handler().postDelayed(this.pendingTask, this.minDelayMs - timeInMillis);
        } else if (this.context != null && this.progressDialog != null) {
            ((AppCompatActivity) this.context).runOnUiThread(new DismissProgressTask(this, 2));
        }
    }

    /**
     * логгирование сообщения msg
     */
    public final void logMessage(String msg) {
        Checks.checkNotNullParameter(msg, "msg");
        Analytics.INSTANCE.log(msg);
    }

    /**
     * логгирование ошибок
     */
    public final void logError(Throwable throwable, String msg) {
        Checks.checkNotNullParameter(throwable, "throwable");
        Checks.checkNotNullParameter(msg, "msg");
        Analytics.INSTANCE.log(RemoteLogTree.formatLog(throwable, msg));
    }
}
