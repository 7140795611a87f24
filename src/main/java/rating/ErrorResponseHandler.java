/*
 * A Consumer that ignores the value it receives and disposes the shared CompositeDisposable.
 * RateClickListener passes it as the value handler of the rating request, so the subscription ends
 * after the first reply.
 */
package rating;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import util.Checks;

/**
 * После получения ответа освобождает подписки
 */
public final class ErrorResponseHandler implements Consumer {

    public final CompositeDisposable compositeDisposable;

    @Override
    public final void accept(Object obj) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        Checks.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        compositeDisposable.dispose();
    }

    public ErrorResponseHandler(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }
}
