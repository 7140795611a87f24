// Stand-in for Play Billing's BillingClientImpl (com.android.billingclient:billing 4.0), with the shrunk
// members the tree calls: h runs a query task, d() and the field c are the main-looper handler, f() is
// the result of a task that could not run. It is not the Play service: the connection is set up at
// once, product details come from the price table below, and a purchase flow ends unpaid (the user
// cancelled) unless a test has called setNextPurchasePaid(true) just before; then that one flow pays
// for its product with a fresh order id and token, and the purchase stays owned until consumed.
// Every answer reaches its listener through the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.PurchasesUpdatedListener;
import billing.SkuEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingClientImpl extends BillingClient {
    /** The products the stand-in sells: id, title and price in micros of CURRENCY. */
    private static final Map<String, Object[]> PRICES = new LinkedHashMap<>();
    private static final String CURRENCY = "RUB";

    static {
        PRICES.put("1_start", new Object[]{"Start pack", 75_000_000L});
        PRICES.put("2_medium", new Object[]{"Medium pack", 149_000_000L});
        PRICES.put("3_hard", new Object[]{"Hard pack", 299_000_000L});
        PRICES.put("4_noads", new Object[]{"No ads", 99_000_000L});
        PRICES.put("1_offer_start", new Object[]{"Start pack, offer", 49_000_000L});
        PRICES.put("2_offer_medium", new Object[]{"Medium pack, offer", 99_000_000L});
        PRICES.put("3_offer_hard", new Object[]{"Hard pack, offer", 199_000_000L});
        PRICES.put("4_offer_noads", new Object[]{"No ads, offer", 69_000_000L});
    }

    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static volatile boolean nextPurchasePaid;

    /** Test switch: the next purchase flow (only that one) ends paid. Nothing in the app calls it. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public final Handler c = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Owned purchases live only in this instance's memory, so a new client starts with none,
     * unlike Play, where an unconsumed purchase stays owned across clients and restarts.
     */
    private final List<Purchase> unconsumed = new ArrayList<>();
    private boolean ready;

    BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        c.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResults.OK);
        });
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            c.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResults.CLIENT_NOT_READY, null));
            return BillingResults.CLIENT_NOT_READY;
        }
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        if (!paid) {
            c.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResults.USER_CANCELED, null));
            return BillingResults.OK;
        }
        final List<Purchase> purchases = new ArrayList<>();
        purchases.add(newPurchase(params.skuDetails.c()));
        synchronized (unconsumed) {
            unconsumed.addAll(purchases);
        }
        c.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResults.OK, purchases));
        return BillingResults.OK;
    }

    /** Runs the task at once; its answer is posted to the main looper, so no timeout can occur. */
    public <T> Future<T> h(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        // timeoutMillis, onTimeout and handler go unused, and the task runs on the caller's
        // thread, where Play Billing runs it on a background executor.
        future.run();
        return future;
    }

    public Handler d() {
        return c;
    }

    public BillingResult f() {
        return ready ? BillingResults.QUERY_FAILED : BillingResults.CLIENT_NOT_READY;
    }

    /** For QuerySkuDetailsTask: the details of the known ids of an in-app query, in the order asked. */
    public List<SkuDetails> skuDetails(String skuType, List<SkuEntry> skus) {
        List<SkuDetails> details = new ArrayList<>();
        // Only in-app ids get details; any other type, such as subs, gets an empty list, unlike
        // Play.
        if (!"inapp".equals(skuType)) {
            return details;
        }
        for (SkuEntry entry : skus) {
            Object[] row = PRICES.get(entry.sku);
            if (row == null) {
                continue;
            }
            long micros = (Long) row[1];
            try {
                JSONObject json = new JSONObject();
                json.put("productId", entry.sku);
                json.put("type", skuType);
                // The price text is built in a fixed form, so 149_000_000 micros gives 149 whole
                // units and 0 hundredths, "149.00 RUB", while Play formats it for the user's
                // locale.
                json.put("price", String.format(Locale.US, "%d.%02d %s", micros / 1_000_000L, micros % 1_000_000L / 10_000L, CURRENCY));
                json.put("price_amount_micros", micros);
                json.put("price_currency_code", CURRENCY);
                json.put("title", row[0]);
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    /** For e_2: the paid in-app purchases not consumed yet. */
    public Purchase.PurchasesResult purchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        if ("inapp".equals(skuType)) {
            synchronized (unconsumed) {
                owned.addAll(unconsumed);
            }
        }
        return new Purchase.PurchasesResult(BillingResults.OK, owned);
    }

    /** For ConsumeTask: consumes an owned purchase by its token. */
    public BillingResult consume(String purchaseToken) {
        synchronized (unconsumed) {
            for (int i = 0; i < unconsumed.size(); i++) {
                if (unconsumed.get(i).a().equals(purchaseToken)) {
                    unconsumed.remove(i);
                    return BillingResults.OK;
                }
            }
        }
        return BillingResults.ITEM_NOT_OWNED;
    }

    private Purchase newPurchase(String sku) {
        int order = ORDERS.incrementAndGet();
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", String.format(Locale.US, "GPA.3300-0000-0000-%05d", order));
            json.put("packageName", context.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString() + "." + order);
            json.put("quantity", 1);
            json.put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
