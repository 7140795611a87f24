package progress;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

/**
 * Задача отложенного скрытия прогресс диалога,
 * чтобы он был виден не меньше minDelayMs.
 */
public final class DelayedHideTask implements Runnable {
    public final ProgressHelper owner;

    /**
     * Hides only when a context and a shown dialog exist; the context must be a AppCompatActivity or
     * the cast throws.
     */
    @Override
    public final void run() {
        ProgressHelper helper = owner;
        Checks.checkNotNullParameter(helper, "this$0");
        Context context = helper.context;
        if (context != null && helper.progressDialog != null) {
            ((AppCompatActivity) context).runOnUiThread(new DismissProgressTask(helper, 1));
        }
    }

    public DelayedHideTask(ProgressHelper owner) {
        this.owner = owner;
    }
}
