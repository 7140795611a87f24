/*
 * Error consumer for the achievement request. It logs the throwable through the presenter with a
 * fixed prefix and then disposes the composite.
 */
package app.rating;

import checks.Checks;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

public final class AchievementErrorHandler implements Consumer {
    public final RatingPresenter presenter;
    public final CompositeDisposable disposables;

    public AchievementErrorHandler(RatingPresenter ratingPresenter, CompositeDisposable compositeDisposable) {
        this.presenter = ratingPresenter;
        this.disposables = compositeDisposable;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Checks.checkParameter(presenter, "this$0");
        Checks.checkParameter(disposables, "$cd");
        Checks.checkExpressionValue(throwable, "throwable");
        presenter.logError(throwable, "StartPresenter getAchievementUser ");
        // Disposing cancels every subscription held in the composite, and any subscription added
        // to it later is disposed at once.
        disposables.dispose();
    }
}
