/*
 * Runs one Play Billing step per task. Each query case builds a fresh BillingResponseHandler bound
 * to billingManager and passes it with a 30000 ms value into billingClient.e. When the client is
 * not ready or no Future comes back, the case calls the handler directly instead. The launch case
 * reads billingManager.productDetails, which BillingResponseHandler.onProductDetailsResult sets,
 * so a product details query with an OK result has to finish first. The launch then checks client
 * flags and fills a Bundle. It waits up to 5000 ms for a reply bundle whose BUY_INTENT starts
 * ProxyBillingActivity.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.h_2;
import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.j_2;
import androidx.appcompat.widget.m_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.p;
import com.google.android.gms.internal.play_billing.v2_2;

import e2.i_2;
import e2.n_2;
import e2.q_2;
import e2.r_2;

import f5.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runnable whose taskId picks one billing operation against billingManager.billingClient; every failure
 * path reports through a BillingResponseHandler or a posted result, never by throwing, except the
 * argument checks while building params.
 */
public final class PurchaseTask implements Runnable {
    /**
     * Shared with every BillingResponseHandler made here. The task reads billingClient, activity,
     * callbacks and productDetails from it and assigns nothing back.
     */
    public final BillingManager billingManager;
    /**
     * Fixed at construction. Values 0 to 4 each have their own case; any other value, such as 5 or
     * -1, falls to the launch case.
     */
    public final int taskId;

    public PurchaseTask(BillingManager billingManager, int taskId) {
        this.taskId = taskId;
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        // 0: purchases query, 1: product details query, 2: purchase history query,
        // 3/4: retry state notification, otherwise: launch of the billing flow
        switch (taskId) {
            case 0: {
                // Each query branch first checks billingClient.isReady(); when it is false the handler gets
                // n_2.j at once and no query is scheduled.
                final e2.a_2 billingClient = billingManager.billingClient;
                // A new handler each run, so no result state lives in the task; the handler writes
                // its results to the shared billingManager.
                BillingResponseHandler handler = new BillingResponseHandler(billingManager);
                if (!billingClient.isReady()) {
                    BillingResult result = n_2.j;
                    // The second number passed to x3.a_2.e0 stays the same within a case: 9 here,
                    // 7 for details, 11 for history, 2 for the launch. The first number differs at
                    // each exit, such as 2 at the not-ready check and 25 when no Future comes
                    // back.
                    billingClient.f.m(x3.a_2.e0(2, 9, result));
                    handler.onPurchasesResult(result, com.google.android.gms.internal.play_billing.b_2.m);
                    return;
                }
                if (TextUtils.isEmpty("inapp")) {
                    p.e("BillingClient", "Please provide a valid product type.");
                    BillingResult result = n_2.e;
                    billingClient.f.m(x3.a_2.e0(50, 9, result));
                    handler.onPurchasesResult(result, com.google.android.gms.internal.play_billing.b_2.m);
                    return;
                }
                // The handler is given both to q_2 and to j_2. A non-null Future ends the task
                // with no direct handler call.
                Future future = billingClient.e(new q_2(billingClient, "inapp", handler, 3), 30000L, new j_2(billingClient, handler, 14), billingClient.b());
                if (future != null) {
                    return;
                }
                // A null Future means scheduling failed; the handler then gets billingClient.c() with
                // code 25 so the caller still hears back once.
                BillingResult result = billingClient.c();
                billingClient.f.m(x3.a_2.e0(25, 9, result));
                handler.onPurchasesResult(result, com.google.android.gms.internal.play_billing.b_2.m);
                break;
            }
            case 1: {
                // Builds the only queried product, id full_version_final with type inapp; both are
                // set on the builder before i_2 is made from it.
                b0_2 productBuilder = new b0_2(12, null);
                productBuilder.j = "full_version_final";
                productBuilder.k_3 = "inapp";
                i_2 product = new i_2(productBuilder);

                f5.f_2 productList = e_2.l(product);

                m_2 paramsBuilder = new m_2((h_2) null);
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Each product's b value other than play_pass_subs goes into a set, and more than
                // one distinct value throws. inapp plus subs gives size 2 and throws; inapp plus
                // play_pass_subs gives size 1 and passes.
                HashSet hashSet = new HashSet();
                f5.a_2 it = productList.listIterator(0);
                while (it.hasNext()) {
                    i_2 productItem = (i_2) it.next();
                    if (!"play_pass_subs".equals(productItem.b)) {
                        hashSet.add(productItem.b);
                    }
                }
                if (hashSet.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                paramsBuilder.i = v2_2.n(productList);
                e2.j_2 queryParams = new e2.j_2(paramsBuilder);


                e2.a_2 billingClient = billingManager.billingClient;
                BillingResponseHandler handler = new BillingResponseHandler(billingManager);
                // When not ready, the handler gets an empty list, so billingManager.productDetails
                // keeps its old value whatever the result code.
                if (!billingClient.isReady()) {
                    BillingResult result = n_2.j;
                    billingClient.f.m(x3.a_2.e0(2, 7, result));
                    handler.onProductDetailsResult(result, new ArrayList<>());
                } else if (billingClient.p_2) {
                    Future future = billingClient.e(new q_2(billingClient, queryParams, handler, 0), 30000L, new j_2(billingClient, handler, 11), billingClient.b());
                    // Only a null Future leads to a direct handler call here; otherwise the task
                    // ends without calling the handler.
                    if (future == null) {
                        BillingResult result = billingClient.c();
                        billingClient.f.m(x3.a_2.e0(25, 7, result));
                        handler.onProductDetailsResult(result, new ArrayList<>());
                    }
                } else {
                    p.e("BillingClient", "Querying product details is not supported.");
                    BillingResult result = n_2.p;
                    billingClient.f.m(x3.a_2.e0(20, 7, result));
                    handler.onProductDetailsResult(result, new ArrayList<>());
                }
                break;
            }
            case 2: {
                final e2.a_2 billingClient = billingManager.billingClient;
                BillingResponseHandler handler = new BillingResponseHandler(billingManager);
                // A null list goes to onPurchaseHistoryResult, which checks for null before
                // iterating, so no token request is sent.
                if (!billingClient.isReady()) {
                    BillingResult result = n_2.j;
                    billingClient.f.m(x3.a_2.e0(2, 11, result));
                    handler.onPurchaseHistoryResult(result, null);
                    break;
                }

                // Same pattern as the purchases query, using the numbers 4 and 12 for q_2 and j_2;
                // a non-null Future returns at once.
                Future future = billingClient.e(new q_2(billingClient, "inapp", handler, 4), 30000L, new j_2(billingClient, handler, 12), billingClient.b());
                if (future != null) {
                    return;
                }
                BillingResult result = billingClient.c();
                billingClient.f.m(x3.a_2.e0(25, 11, result));
                handler.onPurchaseHistoryResult(result, null);
                break;
            }
            // BillingResponseHandler posts tasks 3 and 4 with runOnUiThread, so onRetryState runs
            // on the UI thread. Task 3 follows an OK billing result and gives 0; task 4 follows
            // the purchase check reply and gives 1.
            case 3:
                billingManager.callbacks.onRetryState(0);
                break;
            case 4:
                billingManager.callbacks.onRetryState(1);
                break;
            // Launches the purchase flow for billingManager.productDetails, which must already be set by
            // onProductDetailsResult; a null value fails at selectedDetails.a().
            default: {
                // The builder takes the stored details as j and selectedDetails.a().b as k_3. When
                // a() returns null, k_3 stays null and the offerToken check below throws
                // NullPointerException.
                b0_2 paramsBuilder = new b0_2(11, null);
                e2.h_2 selectedDetails = billingManager.productDetails;
                paramsBuilder.j = selectedDetails;
                if (selectedDetails.a() != null) {
                    paramsBuilder.k_3 = selectedDetails.a().b;
                }
                if (paramsBuilder.j == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (paramsBuilder.k_3 == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }

                // A one-item list of c_2 made from the builder, copied into an ArrayList so the
                // checks below can index it.
                f5.f_2 paramsList = e_2.l(new e2.c_2(paramsBuilder));

                ArrayList productParamsList = new ArrayList(paramsList);
                boolean hasProducts = !productParamsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }

                // Each later entry's d must equal the first entry's d or be play_pass_subs. The
                // values inapp, play_pass_subs, inapp pass, while inapp, subs throws. With this
                // single entry, only the null check runs.
                e2.c_2 firstParams = (e2.c_2) productParamsList.get(0);
                for (int i = 0; i < productParamsList.size(); i++) {
                    e2.c_2 params = (e2.c_2) productParamsList.get(i);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0) {
                        String str = params.a.d;
                        if (!str.equals(firstParams.a.d) && !str.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // optString gives an empty string for a missing packageName, so products that all
                // lack one still pass. A play_pass_subs type on either side skips the comparison.
                String packageName = firstParams.a.b.optString("packageName");
                for (e2.c_2 params : (ArrayList<e2.c_2>) productParamsList) {
                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                e2.e_2 flowParams = new e2.e_2(0);
                // flowParams.c is set only when the first product has a package name; it counts as
                // an extra param and so needs billingClient.k below.
                flowParams.c = hasProducts && !((e2.c_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
                flowParams.a = null;
                flowParams.b = null;
                boolean noOldPurchaseToken = TextUtils.isEmpty(null);
                boolean noOldPurchaseId = TextUtils.isEmpty(null);
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (!(noOldPurchaseToken && noOldPurchaseId) && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // l and m stay null, so the oldSkuPurchaseToken and originalExternalTransactionId
                // keys are skipped later.
                androidx.activity.result.j_2 updateParams = new androidx.activity.result.j_2(null);
                updateParams.l = null;
                updateParams.j = 0;
                updateParams.k = 0;
                updateParams.m = null;
                flowParams.e = updateParams;
                // g is empty, so orProductList below is empty too. The multi-item check then
                // passes, and the bundle is filled by the product params loop.
                flowParams.g = new ArrayList();
                // With d false, isOfferPersonalizedByDeveloper is not put.
                flowParams.d = false;
                flowParams.f = v2_2.n(productParamsList);


                e2.a_2 billingClient = billingManager.billingClient;
                Activity activity = billingManager.activity;
                // Launch failures are posted to billingClient.c rather than returned; the post is
                // skipped when the thread was interrupted.
                if (!billingClient.isReady()) {
                    BillingResult result = n_2.j;
                    billingClient.f.m(x3.a_2.e0(2, 2, result));
                    // Thread.interrupted also clears the interrupt flag, so the same thread reads
                    // as not interrupted afterwards.
                    if (!Thread.interrupted()) {
                        billingClient.c.post(new j_2(billingClient, result, 16));
                        break;
                    }
                    break;
                }

                ArrayList orProductList = new ArrayList();


                orProductList.addAll((ArrayList) flowParams.g);
                v2_2 productDetailsParamsList = (v2_2) flowParams.f;

                Object offerDetails = null;
                Iterator it2 = orProductList.iterator();
                if (it2.hasNext()) {
                    offerDetails = it2.next();
                }
                e.c_2.f(offerDetails);

                e2.c_2 firstProductParams = null;
                Iterator it3 = productDetailsParamsList.iterator();
                if (it3.hasNext()) {
                    firstProductParams = (e2.c_2) it3.next();
                }

                // The first product's details give productId and productType for the subs check
                // and the request. Its b.optString("packageName") later supplies skuPackageName.
                e2.h_2 details = firstProductParams.a;

                String productId = details.c;
                String productType = details.d;
                // Subscriptions need billingClient.i; a disabled flag reports n_2.l with code 9 before
                // anything is sent.
                if (productType.equals("subs") && !billingClient.i) {
                    p.e("BillingClient", "Current client doesn't support subscriptions.");
                    BillingResult result = n_2.l;
                    billingClient.f.m(x3.a_2.e0(9, 2, result));
                    if (!Thread.interrupted()) {
                        billingClient.c.post(new j_2(billingClient, result, 16));
                        break;
                    }
                    break;
                }
                // Any non-default flow param counts as extra and needs billingClient.k; with
                // flowParams.c true this is the case whenever a package name is present.
                boolean hasExtraParams = !(flowParams.a == null && flowParams.b == null
                        && ((androidx.activity.result.j_2) flowParams.e).m == null
                        && ((androidx.activity.result.j_2) flowParams.e).a() == 0
                        && ((androidx.activity.result.j_2) flowParams.e).d() == 0
                        && !flowParams.c && !flowParams.d);
                // With a package name and billingClient.k false, the launch ends here, posting
                // n_2.f with first number 18.
                if (hasExtraParams && !billingClient.k) {
                    p.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    BillingResult result = n_2.f;
                    billingClient.f.m(x3.a_2.e0(18, 2, result));
                    if (!Thread.interrupted()) {
                        billingClient.c.post(new j_2(billingClient, result, 16));
                        break;
                    }
                    break;
                }
                if (orProductList.size() > 1 && !billingClient.o) {
                    p.e("BillingClient", "Current client doesn't support multi-item purchases.");
                    BillingResult result = n_2.n;
                    billingClient.f.m(x3.a_2.e0(19, 2, result));
                    if (!Thread.interrupted()) {
                        billingClient.c.post(new j_2(billingClient, result, 16));
                        break;
                    }
                    break;
                }

                // The ProductDetails path needs billingClient.p_2 unless the details list is empty.
                if (productDetailsParamsList.isEmpty() || billingClient.p_2) {
                    Callable callable;
                    // Without billingClient.k a plain q_2 request is sent and no extras bundle is
                    // built.
                    if (billingClient.k) {
                        // l and s only add their enablePendingPurchases and
                        // enableAlternativeBilling flags when true; l also allows request number 9
                        // further down.
                        boolean pendingPurchasesEnabled = billingClient.l;
                        boolean alternativeBillingEnabled = billingClient.s;
                        Bundle bundle = new Bundle();
                        // Every extras bundle carries billingClient.b as
                        // playBillingLibraryVersion.
                        bundle.putString("playBillingLibraryVersion", billingClient.b);
                        // d() wins over a(). With d() 0 and a() 2 the value 2 is put; d() 1 puts 1
                        // whatever a() is; both 0 leave the key out.
                        int prorationMode = ((androidx.activity.result.j_2) flowParams.e).d();
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", ((androidx.activity.result.j_2) flowParams.e).d());
                        } else if (((androidx.activity.result.j_2) flowParams.e).a() != 0) {
                            bundle.putInt("prorationMode", ((androidx.activity.result.j_2) flowParams.e).a());
                        }
                        // TextUtils.isEmpty is true for both null and "", so empty strings count
                        // as absent in these checks.
                        if (!TextUtils.isEmpty(flowParams.a)) {
                            bundle.putString("accountId", flowParams.a);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putString("obfuscatedProfileId", flowParams.b);
                        }
                        if (flowParams.d) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty((String) ((androidx.activity.result.j_2) flowParams.e).l)) {
                            bundle.putString("oldSkuPurchaseToken", (String) ((androidx.activity.result.j_2) flowParams.e).l);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty((String) ((androidx.activity.result.j_2) flowParams.e).m)) {
                            bundle.putString("originalExternalTransactionId", (String) ((androidx.activity.result.j_2) flowParams.e).m);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        if (pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        if (!orProductList.isEmpty()) {
                            ArrayList skuDetailsTokens = new ArrayList();
                            Iterator it4 = orProductList.iterator();
                            if (it4.hasNext()) {
                                Object offerDetails2 = it4.next();
                                e.c_2.f(offerDetails2);
                                throw null;
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (orProductList.size() > 1) {
                                ArrayList additionalSkus = new ArrayList(orProductList.size() - 1);
                                ArrayList additionalSkuTypes = new ArrayList(orProductList.size() - 1);
                                for (int i = 1; i < orProductList.size(); i++) {
                                    Object offerDetails3 = orProductList.get(1);
                                    e.c_2.f(offerDetails3);
                                    throw null;
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            // One pass over the product params. Each b is added to the offer id
                            // list, f and g only when non-empty, and entries from index 1 on go
                            // into additionalSkus and their types. Two products give one
                            // additional id and type; one product gives none, and those keys are
                            // left out.
                            ArrayList additionalSkus = new ArrayList(productDetailsParamsList.size() - 1);
                            ArrayList additionalSkuTypes = new ArrayList(productDetailsParamsList.size() - 1);
                            ArrayList skuDetailsTokens = new ArrayList();
                            ArrayList offerIdTokens = new ArrayList();
                            ArrayList serializedDocIds = new ArrayList();
                            for (int i = 0; i < productDetailsParamsList.size(); i++) {
                                e2.c_2 params = (e2.c_2) productDetailsParamsList.get(i);
                                e2.h_2 itemDetails = params.a;
                                if (!itemDetails.f.isEmpty()) {
                                    skuDetailsTokens.add(itemDetails.f);
                                }
                                offerIdTokens.add(params.b);
                                String serializedDocId = itemDetails.g;
                                if (!TextUtils.isEmpty(serializedDocId)) {
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (i > 0) {
                                    additionalSkus.add(((e2.c_2) productDetailsParamsList.get(i)).a.c);
                                    additionalSkuTypes.add(((e2.c_2) productDetailsParamsList.get(i)).a.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // Offer id tokens need billingClient.m; the list is always put in the else
                        // branch, so a false flag always stops the launch with code 21.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                            BillingResult result = n_2.o;
                            billingClient.f.m(x3.a_2.e0(21, 2, result));
                            if (!Thread.interrupted()) {
                                billingClient.c.post(new j_2(billingClient, result, 16));
                                break;
                            }
                            break;
                        }
                        // hasSkuPackageName feeds the request number choice below. For example,
                        // with p_2 false, billingClient.n true and a package name, the number is
                        // 15; with n false and l true, it is 9.
                        boolean hasSkuPackageName = false;
                        if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", details.b.optString("packageName"));
                            hasSkuPackageName = true;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // Reads PROXY_PACKAGE from the launching activity's intent. A null intent
                        // only skips this step. An unknown package still adds proxyPackageVersion
                        // with the text "package not found".
                        Intent intent = activity.getIntent();
                        if (intent == null) {
                            p.e("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", stringExtra);
                            try {
                                bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException notFound) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Request variant chosen in priority order: 17 when product details are in
                        // use, 15 when billingClient.n and a package name are set, 9 with billingClient.l,
                        // else 6.
                        callable = new r_2(billingClient, billingClient.p_2 && !productDetailsParamsList.isEmpty() ? 17 : billingClient.n && hasSkuPackageName ? 15 : billingClient.l ? 9 : 6, productId, productType, flowParams, bundle);
                    } else {
                        // A plain request with only id and type; none of the bundle entries or the
                        // offer id token check apply to it.
                        callable = new q_2(billingClient, productId, productType, 2);
                    }
                    // The request runs on billingClient.c with a 5000 ms limit and the get waits 5000
                    // ms too; a timeout or cancel reports n_2.k with code 4.
                    Future future = billingClient.e(callable, 5000L, null, billingClient.c);
                    try {
                        // A null Future makes this call throw NullPointerException. The generic
                        // catch turns that into n_2.j with first number 5.
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = p.a(response, "BillingClient");
                        String debugMessage = p.c(response, "BillingClient");
                        // A non-zero code is copied with its debug message into a new
                        // BillingResult and posted with first number 3; no buy intent is started.
                        if (responseCode != 0) {
                            p.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                            resultBuilder.setResponseCode(responseCode);
                            resultBuilder.setDebugMessage(debugMessage);
                            BillingResult result = resultBuilder.build();
                            billingClient.f.m(x3.a_2.e0(3, 2, result));
                            if (!Thread.interrupted()) {
                                billingClient.c.post(new j_2(billingClient, result, 16));
                                break;
                            }
                            break;
                        }
                        // On code 0, the reply's BUY_INTENT PendingIntent goes to
                        // ProxyBillingActivity, started from billingManager.activity; returning
                        // here posts no result.
                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                        activity.startActivity(buyIntent);
                        return;
                    } catch (CancellationException | TimeoutException ex) {
                        p.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                        BillingResult result = n_2.k;
                        billingClient.f.m(x3.a_2.e0(4, 2, result));
                        if (!Thread.interrupted()) {
                            billingClient.c.post(new j_2(billingClient, result, 16));
                            break;
                        }
                        break;
                    } catch (Exception ex) {
                        p.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                        BillingResult result = n_2.j;
                        billingClient.f.m(x3.a_2.e0(5, 2, result));
                        if (!Thread.interrupted()) {
                            billingClient.c.post(new j_2(billingClient, result, 16));
                            break;
                        }
                        break;
                    }
                } else {
                    // Reached when the details list is non-empty and p_2 is false; the launch ends
                    // by posting n_2.p with first number 20.
                    p.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    BillingResult result = n_2.p;
                    billingClient.f.m(x3.a_2.e0(20, 2, result));
                    if (!Thread.interrupted()) {
                        billingClient.c.post(new j_2(billingClient, result, 16));
                        break;
                    }
                    break;
                }
            }
        }
    }
}
