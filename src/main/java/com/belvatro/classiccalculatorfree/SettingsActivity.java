package com.belvatro.classiccalculatorfree;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.n4_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.t_2;

import b2.g_2;

import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import e.o_2;
import e.y0_2;

import e2.b_2;

import settings.SettingsFragment;

import storage.SettingsStore;

public class SettingsActivity extends o_2 {
    public static final int DEFAULT_STATE;
    public b_2 consentForm;
    /**
     * 8 corresponds to View.GONE.
     */
    public int adVisibility = 8;
    public SettingsStore preferenceStore;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        this.preferenceStore = new SettingsStore(this);
        // The consent and billing client is created only for users without the full version, so
        // onDestroy has to check it for null.
        if (!((SharedPreferences) this.preferenceStore.sharedPreferences).getBoolean("com.samplecoder.classiccalculatorfree.fullversion", false)) {
            b_2 client = new b_2(this, new m_2(this));
            this.consentForm = client;
            client.c(new PurchaseTask(this.consentForm, 0));
        }
        y0_2 supportActionBar = x();
        if (supportActionBar != null) {
            n4_2 toolbarWrapper = (n4_2) supportActionBar.e;
            int options = toolbarWrapper.b;
            supportActionBar.h = true;
            // Show the home button as up.
            toolbarWrapper.a((options & ~4) | 4);
        }
        SettingsFragment settingsFragment = new SettingsFragment(new g_2(24, this));
        j0_2 fragmentManager = ((t_2) y_3.j).e0;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // Adds the settings fragment to the container with id settings; operation code 2 is passed
        // to e.
        transaction.e(R.id.settings, settingsFragment, null, 2);
        // The transaction is committed with d(false).
        transaction.d(false);
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        if (connectivityManager != null) {
            // getActiveNetwork needs API 23 or later, and it may return null when no network is
            // active, which gives null capabilities.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Transport 1 is Wi-Fi and 0 is cellular, so other transports such as Ethernet count
            // as offline.
            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.consentForm != null) {
            this.consentForm.a();
        }
    }
}
