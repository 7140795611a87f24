package app.rating;

import progress.ProgressHelper;

import checks.Checks;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

/**
 * Error path for loading the user's achievements: logs the failure with a fixed prefix, then
 * disposes the composite.
 */
public final class AchievementErrorHandler implements Consumer {
    public final RatingPresenter presenter;
    public final CompositeDisposable disposables;

    public AchievementErrorHandler(RatingPresenter ratingPresenter, CompositeDisposable compositeDisposable) {
        this.presenter = ratingPresenter;
        this.disposables = compositeDisposable;
    }

    @Override
    public final void accept(Object obj) {
        ProgressHelper this$0 = this.presenter;
        CompositeDisposable $cd = this.disposables;
        Throwable it = (Throwable) obj;
        Checks.checkParameter(this$0, "this$0");
        Checks.checkParameter($cd, "$cd");
        Checks.checkExpressionValue(it, "throwable");
        this$0.logError(it, "StartPresenter getAchievementUser ");
        // This disposes the whole composite passed in, ending every subscription it holds.
        $cd.dispose();
    }
}
