/*
 * Handles clicks on the two buttons of the purchase dialog, chosen by mode: mode 0 closes the
 * dialog and then starts a purchase, any other mode only closes it. Closing dismisses the fragment
 * and passes View.GONE to the host listener's onProgressChanged.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import billing.BillingManager;
import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.belvatro.classiccalculatorfree.SettingsActivity;

public final class DialogButtonListener implements View.OnClickListener {

    public final PurchaseDialogFragment owner;

    public DialogButtonListener(PurchaseDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void onClickCancel(View v) {
        this.owner.dismiss();
        this.owner.host.listener.onProgressChanged(View.GONE);
    }

    private void onClickPurchase(View v) {
        // Cancel runs first, so the dialog is dismissed and progress hidden even when no purchase
        // follows, for example when offline.
        this.onClickCancel(v);
        SettingsActivity settingsActivity = this.owner.host.listener.settingsActivity;
        if (!settingsActivity.isNetworkAvailable()) {
            Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
        } else {
            BillingManager billingManager = settingsActivity.billingManager;
            // Without a billing client the click ends silently after the dialog has closed; the
            // task is built with code 5, whereas the settings click listener uses 1 and 2.
            if (billingManager.billingClient != null) billingManager.execute(new PurchaseTask(billingManager, 5));
        }
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Arrow cases do not fall through, so mode 0 runs only the purchase path.
            case 0 -> this.onClickPurchase(v);
            default -> this.onClickCancel(v);
        }
    }

    public final int mode;
}
