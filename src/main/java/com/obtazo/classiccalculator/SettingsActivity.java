/*
 * Hosts the settings screen by placing a SettingsFragment in the R.id.settings container. When the
 * stored full-version flag is false, it also creates a billing manager with a PurchaseListener and
 * starts its connection. isNetworkAvailable reports Wi-Fi or cellular connectivity, and
 * progressVisibility holds a View visibility value that starts as GONE. onDestroy releases the
 * billing manager when one was created.
 */
package com.obtazo.classiccalculator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;

import billing.BillingManager;
import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import holders.ObjectHolder;

import listeners.PurchaseListener;

import storage.SettingsStore;

public class SettingsActivity extends AppCompatActivity {

    public static final int defaultResult = Activity.RESULT_CANCELED;

    public BillingManager billingManager;
    /**
     * This class only sets the initial value; updates come from outside code through this public
     * field.
     */
    public int progressVisibility = View.GONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SharedPreferences sharedPreferences = getSharedPreferences("ClassicCalculator",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // Defaults to false when the key was never written, so a fresh install always sets up
        // billing.
        boolean fullVersion = sharedPreferences.getBoolean("com.obtazo.classiccalculator.fullversion", false);

        if (!fullVersion) {
            billingManager = new BillingManager(this,
                    new PurchaseListener(this, new SettingsStore(this)));
            billingManager.startConnection(new PurchaseTask(billingManager, 0));
        }

        SettingsFragment fragment = new SettingsFragment(new ObjectHolder(this));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace rather than add keeps a single settings fragment in the container, even when
        // onCreate runs again after recreation.
        transaction.replace(R.id.settings, fragment);
        transaction.commit();

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() is null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // With no active network, getActiveNetwork() returns null and the capabilities come
            // back null, so the method returns false. A link over another transport, such as
            // Ethernet alone, also counts as unavailable.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingManager is null in the full version, so it is released only when it was created.
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    public interface DialogListener {
    }

}
