/*
 * Handles clicks on the purchase and restore entries of the settings screen, chosen by variant: 0
 * starts a purchase task with code 1, any other value starts one with code 2. Both check the
 * network first and show a toast when offline; only the purchase path also uses the activity's
 * progressVisibility to ignore repeated clicks.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.belvatro.classiccalculatorfree.SettingsActivity;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment owner;

    public SettingsPreferenceClickListener(SettingsFragment owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final SettingsActivity settingsActivity;
        switch (this.variant) {
            case 0 -> {
                // The holder's value must be a SettingsActivity, or this cast throws a
                // ClassCastException.
                settingsActivity = (SettingsActivity) this.owner.activityHolder.value;
                // progressVisibility acts as a guard: only a GONE state starts a purchase, and it is set
                // VISIBLE first so repeat clicks do nothing. When offline it is reset to GONE so
                // the next click can retry.
                if (settingsActivity.progressVisibility == View.GONE) {
                    settingsActivity.progressVisibility = View.VISIBLE;
                    if (!settingsActivity.isNetworkAvailable()) {
                        settingsActivity.progressVisibility = View.GONE;
                        Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
                    } else if (settingsActivity.billingManager != null) settingsActivity.billingManager.execute(new PurchaseTask(settingsActivity.billingManager, 1));
                }
            }
            // Arrow cases do not fall through, so variant 0 never reaches the restore branch.
            default -> {
                settingsActivity = (SettingsActivity) this.owner.activityHolder.value;
                // Restore has no guard, so each online click starts another task with code 2.
                if (!settingsActivity.isNetworkAvailable()) {
                    Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
                } else if (settingsActivity.billingManager != null) settingsActivity.billingManager.execute(new PurchaseTask(settingsActivity.billingManager, 2));
            }
        }
        // Returning false reports the click as unhandled, so the preference's default click
        // handling still runs.
        return false;
    }

    public final int variant;
}
