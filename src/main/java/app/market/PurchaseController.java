/*
 * Sends the shop's two server requests, loading goods and reporting a finished purchase, and shows
 * the progress indicator inherited from ProgressHelper during payment. Each method makes a fresh
 * disposable container and builds an Observable that works on the io scheduler and delivers on the
 * main thread. It then subscribes a LambdaObserver whose success and error handlers both get this
 * controller and that container. loadGoods routes results to GoodsListHandler and errors to
 * AddBoostErrorHandler, while sendPayment posts the payment details from a DataPaidForServer and
 * routes the ResponseBoolean to PurchaseResultHandler or PaymentLogErrorHandler.
 */
package app.market;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import com.talnero.talnero.data.model.DataPaidForServer;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.ResponseBoolean;
import rx.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import mainthread.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import app.request.RequestBuilder;
import progress.ProgressHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PurchaseController extends ProgressHelper {

    public final MarketDialog.MarketListener callback;
    public final MarketView listener;

    /**
     * These are fixed pair lists for loadGoods, and only the first pair of its first argument
     * reaches the request, so passing goodsGroupB sends "1" and "3" and passing goodsGroupD sends
     * "6" and "1".
     */
    public final List<Pair<String, String>> goodsGroupA = CollectionsKt.listOf(new Pair<>("4", "5"), new Pair<>("5", "5"));

    public final List<Pair<String, String>> goodsGroupB = CollectionsKt.listOf(new Pair<>("1", "3"), new Pair<>("2", "3"), new Pair<>("3", "3"));

    public final List<Pair<String, String>> goodsGroupC = CollectionsKt.listOf(new Pair<>("1", "10"), new Pair<>("2", "10"), new Pair<>("3", "10"), new Pair<>("4", "10"), new Pair<>("5", "10"));

    public final List<Pair<String, String>> goodsGroupD = CollectionsKt.listOf(new Pair<>("6", "1"));

    public PurchaseController(final Context context, final MarketView listener, final MarketDialog.MarketListener callback) {
        super(context);
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * listGoods1 must be non-null and non-empty, since its first pair is read with get(0) and an
     * empty list throws IndexOutOfBoundsException; listGoods2 is only null-checked and then passed
     * on to GoodsListHandler.
     */
    public final void loadGoods(final List<Pair<String, String>> listGoods1, final List<Pair<String, String>> listGoods2) {
        Intrinsics.checkNotNullParameter(listGoods2, "listGoods2");
        final bc.a_2 disposables = new bc.a_2();
        // If no response arrives within 3000 ms, the timeout raises a TimeoutException, which
        // reaches AddBoostErrorHandler on the main thread.
        final Observable observable = api.requestGoods(storage.getLoginInfo(), listGoods1.get(0).getFirst(), listGoods1.get(0).getSecond(), "shop").timeout(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getMainThreadScheduler());
        final GoodsListHandler goodsHandler = new GoodsListHandler(listGoods1, this, listGoods2, disposables);
        final LambdaObserver observer = new LambdaObserver(goodsHandler, new AddBoostErrorHandler(this, disposables), Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
        observable.subscribe(observer);
        disposables.c(observer);
    }

    /**
     * A purchase flow is about to open: the progress shows until billing answers.
     */
    public final void onPurchaseStart() {
        show();
    }

    public final void sendPayment(final DataPaidForServer dataPaidForServer) {
        show();
        final bc.a_2 disposables = new bc.a_2();
        final LoginItem item = this.storage.getLoginInfo();
        final String idInApp = dataPaidForServer.getIdInApp();
        final String cost = dataPaidForServer.getCost();
        final String currency = dataPaidForServer.getCurrency();
        final String purchaseToken = dataPaidForServer.getPurchaseToken();
        final String orderId = dataPaidForServer.getOrderId();
        // Path placeholders are filled from the request's path parameter map
        final RequestBuilder.PostRequestBuilder request = new RequestBuilder.PostRequestBuilder("https://api.example/game_cube/v1/Payment/{id_user}/{SHOP_ITEM}/{COUNT}/{CURRENCY}");
        request.client = api.client;
        request.a("Authorization", item.getToken());
        request.a("id_user", item.getIdUser());
        // The four keys match the placeholder names in the URL template exactly, and COUNT is
        // filled with the value from getCost().
        final String idUser = item.getIdUser();
        request.g.put("id_user", idUser);
        request.g.put("SHOP_ITEM", idInApp);
        request.g.put("COUNT", cost);
        request.g.put("CURRENCY", currency);
        request.d.put("pay_id", purchaseToken);
        request.d.put("order_id", orderId);
        // No timeout is set here, unlike loadGoods, so the handlers wait as long as the request
        // takes.
        final Observable asObservable = new RequestBuilder(request).asObservable(ResponseBoolean.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getMainThreadScheduler());
        final PurchaseResultHandler resultHandler = new PurchaseResultHandler(this, dataPaidForServer, disposables);
        final PaymentLogErrorHandler errorHandler = new PaymentLogErrorHandler(this, disposables, 0);
        final LambdaObserver observer = new LambdaObserver(resultHandler, errorHandler, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
        asObservable.subscribe(observer);
        // The observer goes into the same container that both handlers were given.
        disposables.c(observer);
    }
}
