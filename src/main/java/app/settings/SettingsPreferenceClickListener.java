package app.settings;

import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.belvatro.classiccalculatorfree.SettingsActivity;

/**
 * Variant 0 serves the purchase preference and queues PurchaseTask code 1; any other variant
 * serves restore and queues code 2.
 */
public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment owner;

    public SettingsPreferenceClickListener(SettingsFragment f, int variant) {
        this.variant = variant;
        this.owner = f;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final SettingsActivity da;
        switch (this.variant) {
            case 0 -> {
                da = (SettingsActivity) this.owner.activityHolder.value;
                // adVisibility acts as a guard: only a GONE state starts a purchase, and it is set
                // VISIBLE first so repeat clicks do nothing. When offline it is reset to GONE so
                // the next click can retry.
                if (da.adVisibility == View.GONE) {
                    da.adVisibility = View.VISIBLE;
                    int state = SettingsActivity.DEFAULT_STATE;
                    if (!da.isNetworkAvailable()) {
                        da.adVisibility = View.GONE;
                        Toast.makeText(da.getApplicationContext(), da.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
                    } else if (da.consentForm != null) da.consentForm.execute(new PurchaseTask(da.consentForm, 1));
                }
            }
            // Restore has no such guard, so every click while online queues a new task.
            default -> {
                da = (SettingsActivity) this.owner.activityHolder.value;
                int state = SettingsActivity.DEFAULT_STATE;
                if (!da.isNetworkAvailable()) {
                    Toast.makeText(da.getApplicationContext(), da.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
                } else if (da.consentForm != null) da.consentForm.execute(new PurchaseTask(da.consentForm, 2));
            }
        }
        // Always returns false, for both variants.
        return false;
    }

    public final int variant;
}
