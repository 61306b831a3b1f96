package e2;

import billing.BillingResponseHandler;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for a store request run on the client's executor: mode 0 describes products, 3 lists
 * the purchases, 4 the purchase history (each answered to the handler on the main looper), and 2
 * asks for a buy intent.
 */
public final class q_2 implements Callable<Object> {

    private final a_2 client;
    private final int mode;
    private final String productType;
    private final String productId;
    private final j_2 params;
    private final BillingResponseHandler handler;

    public q_2(a_2 client, String productType, BillingResponseHandler handler, int mode) {
        this(client, mode, null, productType, null, handler);
    }

    public q_2(a_2 client, j_2 params, BillingResponseHandler handler, int mode) {
        this(client, mode, null, null, params, handler);
    }

    public q_2(a_2 client, String productId, String productType, int mode) {
        this(client, mode, productId, productType, null, null);
    }

    private q_2(a_2 client, int mode, String productId, String productType, j_2 params, BillingResponseHandler handler) {
        this.client = client;
        this.mode = mode;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public Object call() {
        // Every request is answered from the in-process store with response code 0 and never
        // reaches the Play Store service, unlike the real billing client; the default case returns
        // the buy-intent bundle rather than posting it to the handler.
        switch (mode) {
            case 0: {
                ArrayList<h_2> details = new ArrayList<>();
                for (Object item : params.a) {
                    i_2 product = (i_2) item;
                    if (a_2.PRODUCT_ID.equals(product.a) && "inapp".equals(product.b)) {
                        details.add(new h_2(product.a, product.b, client.e.getPackageName(), a_2.PRICE));
                    }
                }
                client.c.post(() -> handler.onProductDetailsResult(n_2.a, details));
                return null;
            }
            case 3: {
                List<Purchase> owned = "inapp".equals(productType) ? new ArrayList<>(a_2.purchases) : new ArrayList<>();
                client.c.post(() -> handler.onPurchasesResult(n_2.a, owned));
                return null;
            }
            case 4: {
                ArrayList<PurchaseHistoryRecord> history = new ArrayList<>();
                if ("inapp".equals(productType)) {
                    for (Purchase purchase : a_2.purchases) {
                        history.add(new PurchaseHistoryRecord(purchase.originalJson, purchase.signature));
                    }
                }
                client.c.post(() -> handler.onPurchaseHistoryResult(n_2.a, history));
                return null;
            }
            default:
                return r_2.buyIntent(client, productId);
        }
    }
}
