/*
 * Handles billing events for the settings screen. A successful purchase or restore stores the
 * full-version flag, shows a toast and closes the screen with result code 2. A purchase request
 * checks connectivity first, then opens PurchaseDialogFragment. Progress state is only recorded in
 * the activity's progressVisibility field.
 */
package com.obtazo.classiccalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.settings.PurchaseDialogFragment;

import billing.BillingManager;

import com.belvatro.classiccalculatorfree.SettingsActivity;
import com.darkhean2labs.belvatro.retrocalculatorfree.R;

public class BillingListener implements BillingManager.Listener {

    public final SettingsActivity settingsActivity;

    public BillingListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public void onPurchaseResult(boolean succeed, int type) {
        if (succeed) {
            // SettingsActivity.onCreate reads the same file name and key, with a default of false.
            SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences(
                    "ClassicCalculator", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the flag is saved before finish() runs. A failed
            // purchase (succeed false) changes nothing.
            sharedPreferences.edit().putBoolean("com.obtazo.classiccalculator.fullversion", true).commit();
            // Type 0 shows a thank-you toast and type 1 a restored toast. Any other type still
            // saves the flag and closes the screen, but shows no toast.
            if (type == 0) {
                Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.thank_you), Toast.LENGTH_LONG).show();
            } else if (type == 1) {
                Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.purchase_restored), Toast.LENGTH_LONG).show();
            }

            // Result code 2 makes MainActivity remove the ads
            settingsActivity.setResult(2);
            settingsActivity.finish();
        }
    }

    @Override
    public void onPurchaseRequested(String productID) {
        // When offline, it clears the progress state, tells the user and returns without opening a
        // dialog.
        if (!settingsActivity.isNetworkAvailable()) {
            settingsActivity.progressVisibility = View.GONE;
            Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.please_connect_to_the_internet_first), Toast.LENGTH_SHORT).show();
            return;
        }
        settingsActivity.progressVisibility = View.VISIBLE;
        FragmentManager manager = settingsActivity.getSupportFragmentManager();
        PurchaseDialogFragment fragment = new PurchaseDialogFragment(productID, new PurchaseDialogCallback(BillingListener.this));
        fragment.show(manager, "PurchaseDialogFragment");
    }

    @Override
    public void onProgressChanged(int visibility) {
        settingsActivity.progressVisibility = visibility;
    }

}
