package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import e2.a_2;
import e2.h_2;

import java.util.List;

/**
 * Runs billing for a screen: connects the store client, runs PurchaseTask operations on it, and
 * hands the results that PurchaseTask and BillingResponseHandler report on to the screen's
 * Listener.
 */
public final class BillingManager implements PurchaseCallbacks {

    /**
     * What a screen hears from billing.
     */
    public interface Listener {
        /** Type 0 is a new purchase, type 1 a restored one. */
        void onPurchaseResult(boolean succeed, int type);

        /** The full version's price, to show on the purchase dialog. */
        void onPurchaseRequested(String productID);

        void onProgressChanged(int visibility);
    }

    public final Activity activity;
    /**
     * The manager is its own PurchaseCallbacks, so callbacks and this are the same object.
     */
    public final PurchaseCallbacks callbacks = this;
    public final Listener listener;
    /** Null after destroy(). */
    public a_2 billingClient;
    /** Set by BillingResponseHandler when the product details arrive; the billing flow needs it. */
    public h_2 productDetails;
    /** The app's Play licence key. None ships with this build, so no purchase record verifies. */
    public final String publicKey = "";

    public BillingManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // The client is built here with this manager as its callbacks, so one manager owns one
        // client until destroy().
        this.billingClient = new a_2(activity, this);
    }

    /** Connects to the store and runs onConnected once connected. */
    public void startConnection(Runnable onConnected) {
        billingClient.startConnection(onConnected);
    }

    /** Runs task now when connected, else connects first. */
    public void execute(Runnable task) {
        // A task given while not connected runs only after the connection is made.
        if (billingClient.isReady()) {
            task.run();
        } else {
            startConnection(task);
        }
    }

    /**
     * After this, billingClient is null, so execute and handlePurchase must not be called again; a
     * second destroy() does nothing.
     */
    public void destroy() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** The store's answer to a billing flow; a cancel or an error changes nothing. */
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only a non-null list reaches the handler; the result code is passed along unread here.
        if (purchases != null) {
            new BillingResponseHandler(this).onPurchasesResult(result, purchases);
        }
    }

    /**
     * A purchase not yet acknowledged is acknowledged and then thanked (PurchaseTask 3); an
     * acknowledged one is restored (PurchaseTask 4).
     */
    public void handlePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            // The acknowledgement's answer goes to a new BillingResponseHandler, not straight to
            // the listener.
            billingClient.acknowledgePurchase(purchase.getPurchaseToken(), new BillingResponseHandler(this));
        } else {
            // runOnUiThread runs the task at once when already on the UI thread, else posts it
            // there.
            activity.runOnUiThread(new PurchaseTask(this, 4));
        }
    }

    @Override
    public void onOfferTokenReceived(String offerToken) {
        listener.onPurchaseRequested(offerToken);
    }

    @Override
    public void onStateChanged(int state) {
        // The state is handed on unchanged as the listener's visibility.
        listener.onProgressChanged(state);
    }

    /**
     * This always reports success; retryState becomes the listener's type, 0 for new and 1 for
     * restored.
     */
    @Override
    public void onRetryState(int retryState) {
        listener.onPurchaseResult(true, retryState);
    }
}
