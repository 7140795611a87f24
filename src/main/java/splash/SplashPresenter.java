/*
 * Starts the sign-in request for the splash screen and sends its single outcome to one of two
 * consumers. Both consumers share the request's CompositeDisposable.
 */
package splash;

import com.talnero.talnero.ui.splash_activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import app.rewards.ErrorConsumer;
import event.store.ResultAdapter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import mainthread.AndroidSchedulers;
import progress.ProgressHelper;

/**
 * The splash's presenter: signs in to the game server. The answer goes to ResultAdapter (kind 0),
 * a failure to ErrorConsumer (kind 0); both end in SplashActivity.startNextScreen.
 */
public final class SplashPresenter extends ProgressHelper {
    public final SplashActivity mainView;

    public SplashPresenter(SplashActivity mainView) {
        super(mainView);
        this.mainView = mainView;
    }

    public final void signIn(String login, String type, String timeZone) {
        // The country code comes from the configuration's locale and is sent as the last argument
        // of verifyUser.
        String country = mainView.getResources().getConfiguration().locale.getCountry();
        CompositeDisposable cd = new CompositeDisposable();
        // timeout turns a reply slower than 3000 ms into an error for ErrorConsumer. The request
        // runs on the io scheduler and both consumers are called on the main thread, so they can
        // touch views.
        cd.add(api.verifyUser(context, login, type, timeZone, country)
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultAdapter(this, cd, 0), new ErrorConsumer(this, cd, 0)));
    }
}
