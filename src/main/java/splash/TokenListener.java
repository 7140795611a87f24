/*
 * Logs the outcome of a token request and then always moves the splash to its next screen, whether
 * the token arrived or not.
 */
package splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the messaging token after a successful sign-in and leaves the splash.
 */
public final class TokenListener implements OnCompleteListener<String> {
    public final SplashPresenter presenter;

    public TokenListener(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // getResult is read only on success, because on a failed task it throws instead of
            // returning.
            presenter.logMessage("FCM token " + task.getResult());
        } else {
            presenter.logError(task.getException(), "SplashPresenter getToken ");
        }
        presenter.mainView.startNextScreen();
    }
}
