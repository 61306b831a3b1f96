/*
 * Turns Play Billing results into app state for the single product full_version_final.
 * PurchaseTask creates a handler for each query and calls the matching result method itself when
 * the query cannot start. onProductDetailsResult stores the matching details in
 * billingManager.productDetails, which PurchaseTask's launch branch reads later. A verified
 * history record for the product posts its token through PurchaseTokenRequest, with a new handler
 * as the Volley listener. onResponse posts PurchaseTask 4 and an OK onBillingResult posts
 * PurchaseTask 3 to the UI thread.
 */
package billing;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import e2.g_2;
import e2.h_2;

import security.PurchaseVerifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingResponseHandler implements Response.Listener<String> {
    public final BillingManager billingManager;

    public BillingResponseHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /**
     * Only code 0 (OK) is read. The first purchase listing full_version_final goes to
     * handlePurchase and the scan stops, so any later match is ignored; an empty list does
     * nothing.
     */
    public final void onPurchasesResult(BillingResult result, List purchaseList) {
        if (result.getResponseCode() == 0) {
            Iterator it = purchaseList.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase.getProducts().contains("full_version_final")) {
                    billingManager.handlePurchase(purchase);
                    return;
                }
            }
        }
    }

    public final void onPurchaseHistoryResult(BillingResult result, List purchaseHistoryRecordList) {
        if (result.getResponseCode() == 0 && purchaseHistoryRecordList != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : (List<PurchaseHistoryRecord>) purchaseHistoryRecordList) {

                String purchaseData = purchaseHistoryRecord.getOriginalJson();
                String signature = purchaseHistoryRecord.getSignature();
                boolean validPurchase = false;
                try {
                    // The record must verify against billingManager.publicKey; a false result or
                    // IOException skips it.
                    validPurchase = PurchaseVerifier.verifyPurchase(billingManager.publicKey, purchaseData, signature);
                } catch (IOException ignored) {
                    // a record that cannot be verified counts as invalid
                }

                if (validPurchase) {
                    ArrayList productIdsList = new ArrayList();
                    JSONObject parsedJson = purchaseHistoryRecord.c;
                    // Ids come from the productIds array when that key exists, else from a single
                    // productId. {"productId":"full_version_final"} gives a one-item list; a
                    // record with neither key gives an empty list that never matches.
                    if (parsedJson.has("productIds")) {
                        JSONArray productIds = parsedJson.optJSONArray("productIds");
                        if (productIds != null) {
                            for (int i = 0; i < productIds.length(); i++) {
                                productIdsList.add(productIds.optString(i));
                            }
                        }
                    } else if (parsedJson.has("productId")) {
                        productIdsList.add(parsedJson.optString("productId"));
                    }
                    if (productIdsList.contains("full_version_final")) {
                        // optString uses "token" when present, else "purchaseToken", else an empty
                        // string. A matching record ends the scan even with an empty token, so
                        // later records are not tried.
                        String token = parsedJson.optString("token", parsedJson.optString("purchaseToken"));
                        if (!token.isEmpty()) {
                            // Each matching record gets a new request queue.
                            RequestQueue requestQueue = Volley.newRequestQueue(billingManager.activity);
                            // An error answer leaves the app unpaid.
                            PurchaseTokenRequest request = new PurchaseTokenRequest(new BillingResponseHandler(billingManager), error -> { }, token);
                            requestQueue.add(request);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    public final void onProductDetailsResult(BillingResult result, ArrayList productDetailsList) {
        if (result.getResponseCode() == 0) {
            // The first details whose c equals full_version_final are stored; the offer token
            // callback fires only when a() is not null.
            for (h_2 productDetails : (ArrayList<h_2>) productDetailsList) {
                if (productDetails.c.equals("full_version_final")) {
                    billingManager.productDetails = productDetails;
                    g_2 offerDetails = productDetails.a();
                    if (offerDetails != null) {
                        billingManager.callbacks.onOfferTokenReceived(offerDetails.a);
                    }
                    break;
                }
            }

            // Runs for any OK result, even when nothing matched or the list was empty; a non-OK
            // result fires no callback.
            billingManager.callbacks.onStateChanged(View.GONE);
        }
    }

    public final void onBillingResult(BillingResult result) {
        if (result.getResponseCode() == 0) {
            billingManager.activity.runOnUiThread(new PurchaseTask(billingManager, 3));
        }
    }

    /**
     * The purchase check accepted the token: PurchaseTask 4 restores the purchase on the UI
     * thread.
     */
    @Override
    public final void onResponse(String response) {
        billingManager.activity.runOnUiThread(new PurchaseTask(billingManager, 4));
    }
}
