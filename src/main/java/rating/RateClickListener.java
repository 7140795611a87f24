/*
 * Handles clicks for two target types chosen by kind. Kind 0 treats target as a RateAppDialog: it
 * fires a GET request carrying the user's token and id, opens the app's store page without waiting
 * for the reply, dismisses the dialog and calls its OnRatedListener. Any other kind treats target
 * as a DialogUtils.ConfirmListener, dismisses the shared DialogUtils.dialog and then confirms.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.ErrorResponse;
import com.talnero.talnero.data.model.LoginItem;

import logging.Analytics;
import app.api.GameApi;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import events.DisposeOnErrorConsumer;
import rx.functions.Functions;
import app.logging.RemoteLogTree;
import mainthread.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import app.request.RequestBuilder;
import io.reactivex.schedulers.Schedulers;
import app.ui.DialogUtils;
import util.Checks;

/**
 * Клик слушатель на клавишу оценка в диалоге Rate
 */
public final class RateClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public RateClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Assigned only on the kind 0 path, and the call after the switch is reached only from
        // that path.
        RateAppDialog.OnRatedListener onRatedListener;
        switch (this.kind) {
            case 0:
                RateAppDialog rateDialog = (RateAppDialog) this.target;
                
                Checks.checkNotNullParameter(rateDialog, "this$0");
                RateAppHelper helper = rateDialog.viewModel;
                Checks.checkNotNull(helper);
                CompositeDisposable compositeDisposable = new CompositeDisposable();
                GameApi api = helper.store;
                Checks.checkNotNull(api);
                // The token and user id come from the stored login; both go into headers, and the
                // id also fills the path.
                LoginItem loginInfo = helper.storage.getLoginInfo();

                RequestBuilder.GetRequestBuilder getRequestBuilder = new RequestBuilder.GetRequestBuilder("https://server.example/game_cube/v1/RatingApp/{RATING}/{id_user}");
                getRequestBuilder.client = api.client;
                getRequestBuilder.addHeader("Authorization", loginInfo.getToken());
                getRequestBuilder.addHeader("id_user", loginInfo.getIdUser());
                // The RATING placeholder gets the text of -1.0f, which is "-1.0", and the text
                // query parameter gets "+".
                getRequestBuilder.pathParams.put("RATING", String.valueOf(-1.0f));
                getRequestBuilder.pathParams.put("id_user", String.valueOf(loginInfo.getIdUser()));
                getRequestBuilder.queryParams.put("text", "+");

                // The request runs on the io scheduler, and its result is delivered on the main
                // thread scheduler.
                Observable request = new RequestBuilder(getRequestBuilder).asObservable(ErrorResponse.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.getMainThreadScheduler());

                ErrorResponseHandler errorResponseHandler = new ErrorResponseHandler(compositeDisposable);
                DisposeOnErrorConsumer errorConsumer = new DisposeOnErrorConsumer(compositeDisposable);
                Action emptyAction = Functions.EMPTY_ACTION;
                Consumer emptyConsumer = Functions.EMPTY_CONSUMER;

                // ErrorResponseHandler disposes compositeDisposable on a reply, and errors go to
                // DisposeOnErrorConsumer, which is built on the same container; completion and
                // subscription callbacks do nothing.
                LambdaObserver<ErrorResponse> callbackObserver = new LambdaObserver<>(errorResponseHandler, errorConsumer, emptyAction, emptyConsumer);
                request.subscribe(callbackObserver);
                // Adding the observer means that disposing the container also ends this
                // subscription.
                compositeDisposable.add(callbackObserver);

                String packageName = helper.context.getPackageName();
                // The market link resource, formatted with the package name, is tried first. If no
                // activity can open it, the failure is logged and the store link resource is
                // opened instead; a failure there is not caught.
                try {
                    Context context = helper.context;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Checks.formatLink(helper.context.getResources().getString(R.string.google_market_link), packageName)));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Analytics.INSTANCE.log(RemoteLogTree.formatLog(e, "PlayStoreUtils"));
                    Context fallbackContext = helper.context;
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Checks.formatLink(helper.context.getResources().getString(R.string.google_play_store_link), packageName)));
                    fallbackContext.startActivity(intent2);
                }
                // helper.dialog is this same RateAppDialog, passed in when the helper was created.
                helper.dialog.dismiss();
                onRatedListener = rateDialog.listener;
                if (onRatedListener == null) {
                    return;
                }
                break;
            default:
                DialogUtils.ConfirmListener listener = (DialogUtils.ConfirmListener) this.target;

                // Unlike the cancel path in DialogClickListener, here the dialog is dismissed
                // before onConfirm runs.
                DialogUtils.dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                    return;
                }
                return;
        }
        onRatedListener.onRated();
    }
}
