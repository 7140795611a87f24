/*
 * Error consumer for the top-users request. It calls presenter.hide, shows the default API error
 * text in an InformationDialogFragment, logs the throwable with a fixed prefix, and disposes the
 * composite.
 */
package app.rating;

import android.text.SpannableString;

import checks.Checks;

import com.talnero.talnero.R;

import ui.dialog.InformationDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

public final class TopUsersErrorHandler implements Consumer {
    public final RatingPresenter presenter;
    public final CompositeDisposable disposables;

    public TopUsersErrorHandler(RatingPresenter ratingPresenter, CompositeDisposable compositeDisposable) {
        this.presenter = ratingPresenter;
        this.disposables = compositeDisposable;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;

        Checks.checkParameter(presenter, "this$0");
        Checks.checkParameter(disposables, "$cd");

        presenter.hide();
        String errorMessage = presenter.context.getString(R.string.api_default_error);
        Checks.checkExpressionValue(errorMessage, "context.getString(R.string.api_default_error)");
        // The dialog takes a SpannableString, so the plain resource text is wrapped first.
        SpannableString spannable = SpannableString.valueOf(errorMessage);
        Checks.checkExpressionValue(spannable, "valueOf(this)");
        // The fragment tag is int.class.getCanonicalName(), which is the string "int".
        new InformationDialogFragment(spannable).show(presenter.activity.getSupportFragmentManager(), int.class.getCanonicalName());
        Checks.checkExpressionValue(throwable, "throwable");
        presenter.logError(throwable, "StartPresenter getTopUsers ");
        // Disposal comes last, after the dialog and the log, and cancels the remaining
        // subscriptions in the composite.
        disposables.dispose();
    }
}
