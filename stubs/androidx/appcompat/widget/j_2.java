package androidx.appcompat.widget;

import billing.BillingResponseHandler;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.b_2;

import e2.a_2;
import e2.n_2;

import java.util.ArrayList;

/**
 * Stand-in for the billing client's answers that do not come from the store: variant 14, 11 and
 * 12 tell the handler that a purchases, product details or history query timed out; variant 16
 * reports a failed billing flow to the client's purchase listener.
 */
public final class j_2 implements Runnable {

    private final a_2 client;
    private final int variant;
    private final BillingResponseHandler handler;
    private final BillingResult result;

    public j_2(a_2 client, BillingResponseHandler handler, int variant) {
        this.client = client;
        this.handler = handler;
        this.result = n_2.k;
        this.variant = variant;
    }

    public j_2(a_2 client, BillingResult result, int variant) {
        this.client = client;
        this.handler = null;
        this.result = result;
        this.variant = variant;
    }

    @Override
    public void run() {
        switch (variant) {
            case 14:
                handler.onPurchasesResult(result, b_2.m);
                break;
            case 11:
                handler.onProductDetailsResult(result, new ArrayList<>());
                break;
            case 12:
                handler.onPurchaseHistoryResult(result, null);
                break;
            default:
                client.listener.onPurchasesUpdated(result, null);
                break;
        }
    }
}
