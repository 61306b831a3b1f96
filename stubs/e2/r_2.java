package e2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.concurrent.Callable;

/**
 * Stand-in for the buy-intent request of a billing flow with extra params: answers a bundle with
 * RESPONSE_CODE and, for the store's product when it is not owned yet, the BUY_INTENT that
 * ProxyBillingActivity finishes.
 */
public final class r_2 implements Callable<Object> {

    private final a_2 client;
    private final String productId;

    /**
     * productType, flowParams and extras are ignored here. The billing library sends them to the
     * Play service with the buy-intent request.
     */
    public r_2(a_2 client, int variant, String productId, String productType, e_2 flowParams, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Object call() {
        return buyIntent(client, productId);
    }

    static Bundle buyIntent(a_2 client, String productId) {
        Bundle response = new Bundle();
        if (!a_2.PRODUCT_ID.equals(productId)) {
            response.putInt("RESPONSE_CODE", 4);
            response.putString("DEBUG_MESSAGE", "The product is not sold here.");
            return response;
        }
        if (!a_2.purchases.isEmpty()) {
            response.putInt("RESPONSE_CODE", 7);
            response.putString("DEBUG_MESSAGE", "The product is already owned.");
            return response;
        }
        Intent flow = new Intent(client.e, ProxyBillingActivity.class);
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0, flow, PendingIntent.FLAG_IMMUTABLE));
        a_2.startFlow(client);
        return response;
    }
}
