package listeners;

import android.app.Activity;
import android.widget.Toast;

import billing.BillingManager;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import storage.SettingsStore;

/**
 * Billing callbacks for a screen that only checks purchases: a purchase (type 0) or restore (type
 * 1) stores the full-version flag, says so, and recreates the screen without the banner.
 */
public final class PurchaseListener implements BillingManager.Listener {

    public final Activity activity;
    public final SettingsStore store;

    public PurchaseListener(Activity activity, SettingsStore store) {
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void onPurchaseResult(boolean succeed, int type) {
        // A failed result does nothing: no flag, no message, no recreate.
        if (succeed) {
            // commit writes synchronously, so recreate reads the flag back.
            store.editor.putBoolean(SettingsStore.FULL_VERSION_KEY, true).commit();
            // A type other than 0 or 1 still stores the flag and recreates, with no message.
            if (type == 0) {
                // The application context outlives the activity that recreate() replaces.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.thank_you), Toast.LENGTH_LONG).show();
            } else if (type == 1) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.purchase_restored), Toast.LENGTH_LONG).show();
            }
            activity.recreate();
        }
    }

    /**
     * This screen shows no purchase dialog, so the price is ignored.
     */
    @Override
    public void onPurchaseRequested(String productID) {
    }

    /**
     * This screen shows no progress, so changes are ignored.
     */
    @Override
    public void onProgressChanged(int visibility) {
    }
}
