/*
 * Connects to billing, loads details for a fixed set of in-app products, reads owned purchases,
 * keeps them in AppPreferences, consumes them and reports each one to a listener. connect() starts
 * the connection with setupListener. When setup succeeds, the details query is issued and
 * queryPurchases runs. Both queryPurchases and purchasesUpdatedListener feed handlePurchases,
 * which merges purchases by token, saves them and requests consumption. A successful consume then
 * reaches notifyPurchase. billingClient and preferences are dereferenced without null checks, so
 * they must be assigned before any of these paths run.
 */
package app.market;

import android.text.TextUtils;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.ConsumeParams;
import billing.ConsumeTask;
import billing.ConsumeTimeoutTask;
import billing.PurchasesUpdatedListener;
import billing.QuerySkuDetailsTask;
import billing.SkuDetailsResponseListener;
import billing.SkuDetailsTimeoutTask;
import billing.SkuEntry;

import billinglog.BillingLogger;

import app.cache.AppPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;
import com.talnero.talnero.data.model.DataPaidForServer;

import logging.Analytics;

import app.errors.StringBuilderFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseManager {
    /**
     * Shared instance; listener, billingClient, skuDetailsList and preferences start null until
     * assigned from outside.
     */
    public static final PurchaseManager INSTANCE = new PurchaseManager();

    public interface PurchaseListener {
        void onComplete();

        void onPurchase(DataPaidForServer dataPaidForServer);
    }

    public PurchaseListener listener;
    public BillingClient billingClient;
    /**
     * Sorted by SkuPriceComparator. It stays null until the first successful, non-empty details
     * response, and notifyPurchase sends nothing while it is null.
     */
    public List<SkuDetails> skuDetailsList;
    public AppPreferences preferences;
    public BillingClientStateListener setupListener = new BillingClientStateListener() {
        public void onBillingSetupFinished(BillingResult billingResult) {
            // Only response code 0 continues; any other setup result does nothing, and
            // queryPurchases is not called either.
            if (billingResult.responseCode == 0) {
                List<String> skus = Arrays.asList(new String[]{"1_start", "2_medium", "3_hard", "4_noads", "1_offer_start", "2_offer_medium", "3_offer_hard", "4_offer_noads"});
                List<String> skuList = new ArrayList<>(skus);
                BillingClient client = billingClient;
                SkuDetailsResponseListener skuListener = new SkuDetailsResponseListener() {
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // A failed, null or empty response leaves the previous skuDetailsList in
                        // place.
                        if (billingResult.responseCode == 0 && list != null && list.size() > 0) {
                            Collections.sort(list, SkuPriceComparator.INSTANCE);
                            skuDetailsList = list;
                            // Replays stored purchases not yet consumed, so purchases skipped
                            // earlier for lack of details are announced once details exist.
                            Iterator<PurchaseInfo> it = preferences.getMyPurchases().iterator();
                            while (it.hasNext()) {
                                PurchaseInfo next = it.next();
                                if (!next.consumed) {
                                    notifyPurchase(next);
                                }
                            }
                        }
                    }
                };
                BillingClientImpl clientImpl = (BillingClientImpl) client;
                BillingResult result;
                // The not-ready path and the failure-to-schedule path hand the result to the
                // listener with a null list, which the check above ignores.
                if (!clientImpl.isReady()) {
                    result = BillingResults.CLIENT_NOT_READY;
                    skuListener.onSkuDetailsResponse(result, null);
                } else if (!TextUtils.isEmpty("inapp")) {
                    ArrayList<SkuEntry> skuEntries = new ArrayList<>();
                    for (String sku : skuList) {
                        // An empty ID throws IllegalArgumentException out of the setup callback;
                        // the fixed list contains none.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuEntries.add(new SkuEntry(sku));
                    }
                    // The query is scheduled with a 30000 ms bound and a timeout task. When h
                    // returns null, the result from f() goes to the listener with no list.
                    if (clientImpl.h(new QuerySkuDetailsTask(clientImpl, "inapp", skuEntries, skuListener), 30000L, new SkuDetailsTimeoutTask(skuListener, 0), clientImpl.d()) == null) {
                        result = clientImpl.f();
                        skuListener.onSkuDetailsResponse(result, null);
                    }
                } else {
                    BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = BillingResults.INVALID_ARGUMENT;
                    skuListener.onSkuDetailsResponse(result, null);
                }
                // Called without waiting for the details response, so purchases handled now can
                // find skuDetailsList still null; the replay above covers them later.
                PurchaseManager.queryPurchases(PurchaseManager.this);
            }
        }
    };
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Code 0 with a list hands the purchases over, and handlePurchases decides for itself
        // whether to call onComplete.
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if (billingResult.responseCode == 0 && list != null) {
                handlePurchases(list);
            } else if (billingResult.responseCode == 7) {
                PurchaseManager.queryPurchases(PurchaseManager.this);
                if (listener == null) {
                    return;
                }
            } else if (billingResult.responseCode == 1) {
                if (listener == null) {
                    return;
                }
            } else if (billingResult.responseCode == -1) {
                // connect() only starts a connection when a client exists and is not yet ready.
                connect();
                if (listener == null) {
                    return;
                }
            } else if (listener == null) {
                return;
            }
            listener.onComplete();
        }
    };

    /**
     * Requires purchaseInfo.skus to be non-empty. Only the first id is matched; with no details
     * loaded yet or no match, nothing is sent: the stored PurchaseInfo keeps consumed=false and
     * is announced again once the details arrive.
     */
    public void notifyPurchase(PurchaseInfo purchaseInfo) {
        // Logs the purchased IDs before any check, so every call is recorded even when nothing is
        // sent to the listener.
        Analytics.INSTANCE.info(StringBuilderFactory.newBuilder("Покупка:").append(purchaseInfo.skus).toString(), new Object[0]);
        SkuDetails skuDetails = null;
        if (skuDetailsList == null) {
            return;
        }
        Iterator<SkuDetails> it = skuDetailsList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            SkuDetails skuDetails2 = it.next();
            // Matches the c() value of each details entry against the first purchased ID only.
            if (skuDetails2.c().equals(purchaseInfo.skus.get(0))) {
                skuDetails = skuDetails2;
                break;
            }
        }
        if (skuDetails == null) {
            return;
        }
        DataPaidForServer dataPaidForServer = new DataPaidForServer(skuDetails, purchaseInfo);
        if (listener != null) {
            this.listener.onPurchase(dataPaidForServer);
        }
    }

    /**
     * Reads owned in-app purchases synchronously and always ends by calling handlePurchases. On
     * the not-ready, invalid, timeout and failure paths the result is built with a null list,
     * which handlePurchases ignores without calling onComplete.
     */
    public static void queryPurchases(PurchaseManager purchaseManager) {
        BillingClientImpl clientImpl = (BillingClientImpl) purchaseManager.billingClient;
        Purchase.PurchasesResult result;
        if (!clientImpl.isReady()) {
            result = new Purchase.PurchasesResult(BillingResults.CLIENT_NOT_READY, null);
        } else if (TextUtils.isEmpty("inapp")) {
            BillingLogger.warn("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.PurchasesResult(BillingResults.INVALID_ARGUMENT, null);
        } else {
            Future future = clientImpl.h(new e_2(clientImpl, "inapp"), 5000, null, clientImpl.c);
            try {
                // Blocks the calling thread for up to 5000 ms. A timeout or cancellation maps to
                // TIMED_OUT; any other exception, such as an interruption or an execution failure,
                // maps to QUERY_FAILED.
                result = (Purchase.PurchasesResult) future.get(5000, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException unused) {
                result = new Purchase.PurchasesResult(BillingResults.TIMED_OUT, null);
            } catch (Exception unused2) {
                result = new Purchase.PurchasesResult(BillingResults.QUERY_FAILED, null);
            }
        }
        purchaseManager.handlePurchases(result.a);
    }

    public final void handlePurchases(List<Purchase> list) {
        int stateKind;
        // A null or empty list returns at once, without onComplete.
        if (list != null && list.size() != 0) {
            ArrayList purchased = new ArrayList();
            for (Purchase purchase : list) {
                // A missing purchaseState reads as 1. Every state except 4 counts as purchased:
                // state 0 gives kind 1 and is kept, while state 4 gives kind 2 and is only logged.
                int optInt = purchase.c.optInt("purchaseState", 1);
                if (optInt != 4) {
                    stateKind = 1;
                } else {
                    stateKind = 2;
                }
                if (stateKind != 1) {
                    if (stateKind != 2) {
                        continue;
                    }
                } else {
                    purchased.add(purchase);
                }
                // Runs for both kinds. The time is formatted in the device's default time zone
                // with the pattern shown.
                String message = "INAPP в PENDING " + purchase.b() + " от " + new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(new Date(purchase.c.optLong("purchaseTime")));
                Object[] args = new Object[0];
                Analytics.INSTANCE.log(message, args);
            }
            if (purchased.size() != 0) {
                ArrayList purchaseInfos = new ArrayList();
                Iterator it = purchased.iterator();
                while (it.hasNext()) {
                    purchaseInfos.add(new PurchaseInfo((Purchase) it.next()));
                }
                // Merge by token: a match replaces the stored entry but keeps its consumed flag,
                // and every stored entry with that token is replaced. A token with no match is
                // appended.
                List<PurchaseInfo> myPurchases = preferences.getMyPurchases();
                Iterator it2 = purchaseInfos.iterator();
                while (it2.hasNext()) {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) it2.next();
                    boolean found = false;
                    for (int i = 0; i < myPurchases.size(); i++) {
                        if (purchaseInfo.purchaseToken.equals(myPurchases.get(i).purchaseToken)) {
                            purchaseInfo.consumed = myPurchases.get(i).consumed;
                            myPurchases.set(i, purchaseInfo);
                            found = true;
                        }
                    }
                    if (!found) {
                        myPurchases.add(purchaseInfo);
                    }
                }
                // The merged list is saved before any consume request is issued.
                preferences.setMyPurchases(myPurchases);
            }
            if (purchased.size() != 0) {
                // One flag shared by all consume handlers of this pass.
                boolean[] consumed = {false};
                Iterator it3 = purchased.iterator();
                while (it3.hasNext()) {
                    Purchase purchase2 = (Purchase) it3.next();
                    String token = purchase2.a();
                    // A null token throws IllegalArgumentException, even though earlier purchases
                    // in this loop may already have had consume requests issued.
                    if (token != null) {
                        ConsumeParams consumeParams = new ConsumeParams();
                        consumeParams.purchaseToken = token;
                        ConsumeResponseHandler consumeResponseHandler = new ConsumeResponseHandler(this, purchase2, consumed);
                        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                        // When the client is not ready, the handler gets CLIENT_NOT_READY and only
                        // logs an error; nothing is consumed.
                        if (!clientImpl.isReady()) {
                            consumeResponseHandler.onConsumeResponse(BillingResults.CLIENT_NOT_READY, consumeParams.purchaseToken);
                        } else if (clientImpl.h(new ConsumeTask(clientImpl, consumeParams, consumeResponseHandler), 30000, new ConsumeTimeoutTask(consumeResponseHandler, consumeParams, 0), clientImpl.d()) == null) {
                            consumeResponseHandler.onConsumeResponse(clientImpl.f(), consumeParams.purchaseToken);
                        }
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
                // Read right after the requests are issued, so it is true only if some handler
                // already reported success; handlers that answer later never lead to onComplete
                // from here.
                if (consumed[0]) {
                    return;
                }
                if (listener == null) {
                    return;
                }
            } else if (listener == null) {
                return;
            }
            listener.onComplete();
        }
    }

    /**
     * Returns TRUE only when a connection attempt was started; a null client or an already-ready
     * client gives FALSE.
     */
    public Boolean connect() {
        BillingClient client = billingClient;
        if (client != null && !client.isReady()) {
            billingClient.startConnection(setupListener);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
