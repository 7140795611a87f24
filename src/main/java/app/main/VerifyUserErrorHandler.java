/*
 * Error handler for MainPresenter.loginUser: logs the failure as a warning and through logError,
 * then clears the stored check-login flag and calls d() on the request's container.
 */
package app.main;

import app.media.ByteCipher;

public final class VerifyUserErrorHandler implements dc.b_2 {
    public final MainPresenter presenter;
    public final bc.a_2 disposables;

    @Override
    public final void a(Object throwable) {
        MainPresenter mainPresenter = this.presenter;
        bc.a_2 compositeDisposable = this.disposables;
        Throwable error = (Throwable) throwable;
        t2.c_2.i(mainPresenter, "this$0");
        t2.c_2.i(compositeDisposable, "$cd");
        android.util.Log.w("MainPresenter", error);
        // A g2.a_2 whose field a contains the marker string is logged as a new Throwable with
        // ByteCipher's hash key attached. Other g2.a_2 errors and all other throwables are logged
        // as they are, under different labels.
        if (error instanceof g2.a_2) {
            String key = ((g2.a_2) error).a;
            if (key != null && kotlin.text.StringsKt.contains(key, "vasdvasdasdvя", false)) {
                String key2 = ByteCipher.getHashKey(mainPresenter.context);
                mainPresenter.logError(new Throwable("Несовпадение hashkey "), "SplashPresenter1 verifyUser " + key2);
            } else {
                mainPresenter.logError(error, "MainPresenter2 verifyUser ");
            }
        } else {
            t2.c_2.h(error, "throwable");
            mainPresenter.logError(error, "MainPresenter3 verifyUser ");
        }
        // Runs for every kind of error; verifyUser returns early only while the checkLoginInfoKey
        // preference reads true.
        mainPresenter.storage.setCheckLoginInfo(false);
        compositeDisposable.d();
    }

    public VerifyUserErrorHandler(MainPresenter mainPresenter, bc.a_2 compositeDisposable) {
        this.presenter = mainPresenter;
        this.disposables = compositeDisposable;
    }
}
