package com.belvatro.classiccalculatorfree;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

import billing.BillingManager;
import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.obtazo.classiccalculator.BillingListener;

import holders.ObjectHolder;

import storage.SettingsStore;

public class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public BillingManager billingManager;
    /**
     * No purchase is in progress while it is View.GONE.
     */
    public int progressVisibility = View.GONE;
    public SettingsStore preferenceStore;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        this.preferenceStore = new SettingsStore(this);
        // The billing manager and client are created only for users without the full version, so
        // onDestroy has to check it for null.
        if (!this.preferenceStore.isFullVersion()) {
            this.billingManager = new BillingManager(this, new BillingListener(this));
            this.billingManager.startConnection(new PurchaseTask(this.billingManager, 0));
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Show the home button as up.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        SettingsFragment settingsFragment = new SettingsFragment(new ObjectHolder(this));
        // Puts the settings fragment into the container with id settings.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, settingsFragment).commit();
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23 or later, and it may return null when no network is
            // active, which gives null capabilities.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Only Wi-Fi and cellular count as online, so other transports such as Ethernet count
            // as offline.
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.billingManager != null) {
            this.billingManager.destroy();
        }
    }
}
