/*
 * Serves as the callback for two unrelated flows, and the meaning of its two stored objects
 * depends on which method runs. a() handles an error from loading the user's rewards. It logs the
 * error, shows the default API error text in an InformationDialogFragment, turns off progress and
 * calls d() on the presenter's container. b() receives an m_2 task and, when that task's e() is
 * true, starts PlayCoreDialogWrapperActivity with extras taken from the task result. It then
 * registers a listener on the launch task taken from the completion source.
 */
package app.rewards;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.talnero.talnero.R;
import com.talnero.talnero.ui.main_activity.MainActivity;

import d6.g1_2;
import ui.dialog.InformationDialogFragment;

import java.util.concurrent.Executor;

import w5.z40;

import x7.m_2;

public final class TaskCallbacks implements dc.b_2, x7.a_2 {
    /**
     * target and extra are cast in each method. a() expects a DailyRewardsPresenter and a bc.a_2,
     * and b() expects a z40 and a MainActivity. Any other types throw ClassCastException.
     */
    public final Object target;
    public final Object extra;

    public TaskCallbacks(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    // Error path of loading the daily rewards.
    @Override
    public void a(Object o) {
        DailyRewardsPresenter presenter = (DailyRewardsPresenter) this.target;
        bc.a_2 cd = (bc.a_2) this.extra;
        final Throwable throwable = (Throwable) o;
        t2.c_2.i(presenter, "this$0");
        t2.c_2.i(cd, "$cd");
        t2.c_2.h(throwable, "throwable");
        // The log tag names the failed call.
        presenter.logError(throwable, "DailyRewardsPresenter getRewardsForUser");

        String string = presenter.mainView.getString(R.string.api_default_error);
        t2.c_2.h(string, "mainView.getString(R.string.api_default_error)");
        // The message is wrapped in a SpannableString, which is the type the dialog constructor
        // takes.
        SpannableString spannableString = SpannableString.valueOf(string);
        t2.c_2.h(spannableString, "valueOf(this)");
        InformationDialogFragment dialog = new InformationDialogFragment(spannableString);

        // The dialog is shown on the parent fragment manager of the presenter's dialog, tagged
        // with its canonical class name.
        dialog
                .show(presenter.mainView
                        .getParentFragmentManager(), InformationDialogFragment.class.getCanonicalName());

        presenter.hide();
        // d() on the container is called last, after progress has been hidden.
        cd.d();
    }

    // Review info received: shows the review dialog.
    @Override
    public void b(final m_2 task) {
        final z40 manager = (z40) this.target;
        Activity mainActivity = (MainActivity) this.extra;
        t2.c_2.i(manager, "$manager");
        t2.c_2.i(mainActivity, "this$0");
        t2.c_2.i(task, "task");
        // When task.e() is false, the method returns without starting anything.
        if (!task.e())
            return;
        Object result = task.d();
        t2.c_2.h(result, "task.result");
        final v7.a_2 reviewInfo = (v7.a_2) result;
        final Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
        // The intent carries the result's a() as "confirmation_intent" and, under
        // "result_receiver", a v7.c_2 built from manager.c and the completion source.
        intent.putExtra("confirmation_intent", reviewInfo.a());
        final g1_2 completionSource = new g1_2();
        intent.putExtra("result_receiver", new v7.c_2((Handler) manager.c, completionSource));
        mainActivity.startActivity(intent);
        // launchTask is read from the completion source only after startActivity.
        final m_2 launchTask = (m_2) completionSource.a;
        t2.c_2.h(launchTask, "manager.launchReviewFlow(this, reviewInfo)");

        final o8.b_2 listener = o8.b_2.b;
        Executor executor = x7.e_2.a;

        // An x7.f_2 made from the executor and listener is added through launchTask.b, and then
        // c() is called.
        launchTask.b.a(new x7.f_2<>(executor, listener));
        launchTask.c();
    }
}
