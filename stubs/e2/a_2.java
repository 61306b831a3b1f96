package e2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingManager;
import billing.BillingResponseHandler;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the Play Billing client, over a plain store with one in-app product,
 * full_version_final. The store answers unpaid: no purchases, no history, and a billing flow ends
 * cancelled. Only a test's own call to setPaid(true) lets a flow buy the product; the purchase then
 * comes back unacknowledged, and purchases and history hold it. Requests run on a background
 * executor and answer on the main looper.
 */
public final class a_2 {

    public static final String PRODUCT_ID = "full_version_final";
    public static final String PRICE = "$0.99";

    // The store's state: one account on this device, shared by every client.
    private static boolean paid;
    static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private static a_2 flowClient;

    /** For tests only: true lets a billing flow buy; false empties the store again. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
        if (!isPaid) {
            purchases.clear();
        }
    }

    public final Context e;
    public final BillingManager listener;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final x3.a_2 f = new x3.a_2();
    public final String b = "stand-in";
    // What this client supports: in-app and subscription products with their details, extra
    // buy-intent params and offer tokens; no multi-item or alternative billing.
    public final boolean i = true, k = true, l = true, m = true, n = false, o = false, p_2 = true, s = false;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean connected;

    public a_2(Context context, BillingManager listener) {
        this.e = context;
        this.listener = listener;
    }

    /** Connects in the background and runs onConnected on the main looper. */
    public void startConnection(Runnable onConnected) {
        executor.execute(() -> c.post(() -> {
            connected = true;
            onConnected.run();
        }));
    }

    public void endConnection() {
        connected = false;
        executor.shutdownNow();
        if (flowClient == this) {
            flowClient = null;
        }
    }

    /** Ready for requests. */
    public boolean isReady() {
        return connected && !executor.isShutdown();
    }

    /** Where answers are posted. */
    public Handler b() {
        return c;
    }

    /** The result reported when a request cannot be scheduled. */
    public BillingResult c() {
        return n_2.j;
    }

    /**
     * Runs callable in the background; when it has not finished after timeoutMillis it is
     * cancelled and onTimeout runs on handler. Null when the client is closed.
     */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException closed) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    public void acknowledgePurchase(String purchaseToken, BillingResponseHandler handler) {
        // This stub passes no onTimeout, so a request still running after 30 seconds is cancelled
        // and the handler never gets an answer. The billing library reports a service timeout to
        // the handler instead.
        e(() -> {
            BillingResult result = n_2.e;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.acknowledged = true;
                    result = n_2.a;
                }
            }
            BillingResult answer = result;
            c.post(() -> handler.onBillingResult(answer));
            return null;
        }, 30000L, null, c);
    }

    /** Opens the billing flow that ProxyBillingActivity finishes. */
    static void startFlow(a_2 client) {
        flowClient = client;
    }

    /**
     * Ends the open billing flow: a paid store sells the product, an unpaid one reports the flow
     * cancelled.
     */
    public static void finishFlow() {
        a_2 client = flowClient;
        flowClient = null;
        if (client == null) {
            return;
        }
        if (paid) {
            Purchase purchase = new Purchase(PRODUCT_ID, UUID.randomUUID().toString());
            purchases.add(purchase);
            client.c.post(() -> client.listener.onPurchasesUpdated(n_2.a, List.of(purchase)));
        } else {
            client.c.post(() -> client.listener.onPurchasesUpdated(n_2.CANCELED, null));
        }
    }
}
