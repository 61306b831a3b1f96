/*
 * Runs the calculator screen and decides on the stored full-version flag whether ads and billing
 * run. onCreate starts ads initialization through the shared settingManager only when its flags
 * show no earlier start. It then registers the settings launcher, builds the CalculatorController
 * and fills the screen texts. Last it either shows the banner and opens a billing connection, or
 * hides the banner container. Clicks go to SettingsActivity or to the controller. Pause, resume
 * and destroy are passed to the banner and billing objects, and destroy also saves the memory
 * value.
 */
package com.belvatro.classiccalculatorfree;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import billing.BillingManager;
import billing.PurchaseTask;

import c3.h2_2;
import c3.i2_2;
import c3.j2_2;
import c3.r_2;
import c3.v2_2;

import app.calculator.CalculatorController;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.rr;

import e3.e0_2;

import java.math.BigDecimal;

import listeners.BannerAdListener;
import listeners.InitializationListener;
import listeners.PurchaseListener;
import listeners.SettingsResultListener;

import storage.SettingsStore;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public BillingManager billingManager;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public CalculatorController calculator = null;
    public FrameLayout adContainer = null;
    public AdView adView = null;
    public AdRequest adRequest = null;

    @Override // android.view.View.OnClickListener
    public void onClick(View currentButton) {
        // Clicks that arrive before onCreate has built the controller are ignored. The settings
        // button opens SettingsActivity through the launcher, whose result goes to
        // SettingsResultListener.
        if (this.calculator != null) {
            if (currentButton.getId() == R.id.imagebutton_settings) {
                this.settingsLauncher.launch(new Intent(this, SettingsActivity.class));
            } else {
                this.calculator.onClick(currentButton);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        InitializationListener initListener = new InitializationListener();
        j2_2 settingManager = j2_2.c();
        // Only the first caller starts the initialization, outside the listener lock.
        boolean startInitialization = false;
        // Under lock a there are three cases. If c is already set, the listener only joins list b.
        // If d is set, b() is called and the listener is not kept. Otherwise c is set here, so
        // this call does the setup.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(initListener);
            } else if (settingManager.d) {
                settingManager.b();
            } else {
                settingManager.c = true;
                settingManager.b.add(initListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            synchronized (settingManager.e) {
                try {
                    settingManager.a(this);
                    settingManager.f.D0(new i2_2(settingManager));
                    settingManager.f.Z2(new bl());
                    RequestConfiguration requestConfiguration = settingManager.g;
                    // -1 is the unspecified value of both RequestConfiguration tags, so the
                    // configuration is passed on only when either tag was set.
                    if (requestConfiguration.getTagForChildDirectedTreatment() != -1 || requestConfiguration.getTagForUnderAgeOfConsent() != -1) {
                        try {
                            settingManager.f.e2(new v2_2(requestConfiguration));
                        } catch (RemoteException e) {
                            e0_2.h("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    e0_2.k("MobileAdsSettingManager initialization failed", e);
                }
                le.a(this);
                // Two flags, each paired with le.g9, choose an executor from rr and pass h2_2 mode
                // 0 or 1. When neither pair holds, settingManager.e(this) runs on the main thread
                // while lock e is held.
                if (((Boolean) kf.a.l()).booleanValue() && ((Boolean) r_2.d.c.a(le.g9)).booleanValue()) {
                    e0_2.e("Initializing on bg thread");
                    rr.a.execute(new h2_2(settingManager, this, 0));
                } else if (((Boolean) kf.b.l()).booleanValue() && ((Boolean) r_2.d.c.a(le.g9)).booleanValue()) {
                    rr.b.execute(new h2_2(settingManager, this, 1));
                } else {
                    e0_2.e("Initializing on calling thread");
                    settingManager.e(this);
                }
            }
        }
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is created here in onCreate.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        SettingsResultListener callback = new SettingsResultListener(this);
        this.settingsLauncher = registerForActivityResult(contract, callback);
        CalculatorController controller = new CalculatorController(this);
        this.calculator = controller;
        controller.applyTheme();
        // compareTo ignores scale, so a memory of 0.00 counts as empty, where equals would not
        // treat it so.
        boolean isMemoryActive = this.calculator.memory.compareTo(BigDecimal.ZERO) != 0;
        TextView memoryValueText = this.calculator.topRightScreen;
        TextView memoryLabelText = this.calculator.topLeftScreen;
        if (isMemoryActive) {
            memoryLabelText.setText(getResources().getString(R.string.memory) + ": ");
            memoryValueText.setText(CalculatorController.formatDecimal(this.calculator.memory));
        } else {
            memoryLabelText.setText("");
            memoryValueText.setText("");
        }
        this.calculator.bottomLeftScreen.setText("");
        // The bottom line is reset to 0. on every create, and resizeLayout runs only after all
        // texts are set.
        this.calculator.bottomRightScreen.setText("0.");
        this.calculator.resizeLayout();
        SettingsStore settingsStore = new SettingsStore(this);
        // The paid flag defaults to false, so ads and billing run until the flag is stored.
        boolean isPaidActivated = settingsStore.isFullVersion();
        // Only the free path returns early, so updateAdBanner(false) hides the container just for
        // full-version users. billingManager stays null there, which onDestroy checks.
        if (!isPaidActivated) {
            updateAdBanner(true);
            PurchaseListener purchaseListener = new PurchaseListener(this, settingsStore);
            this.billingManager = new BillingManager(this, purchaseListener);
            this.billingManager.startConnection(new PurchaseTask(this.billingManager, 0));
            return;
        }
        updateAdBanner(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.billingManager != null) {
            this.billingManager.destroy();
        }
        if (this.calculator != null) {
            // commit writes before the activity goes away. A nonzero value is stored as
            // BigDecimal.toString, keeping its scale, so 12.50 stays 12.50. Zero removes the key
            // instead of storing 0.
            if (this.calculator.memory.compareTo(BigDecimal.ZERO) != 0) {
                String memoryValue = this.calculator.memory.toString();
                this.calculator.preferences.editor.putString("com.obtazo.classiccalculator.memory", memoryValue).commit();
            } else {
                this.calculator.preferences.editor.remove("com.obtazo.classiccalculator.memory").commit();
            }
        }
    }

    /**
     * Finds the container lazily. When showing, the AdView and AdRequest are created once and
     * reused, but each call sets a new BannerAdListener and a freshly computed size before
     * loading.
     */
    public final void updateAdBanner(boolean showAd) {
        if (this.adContainer == null) {
            this.adContainer = (FrameLayout) findViewById(R.id.adViewContainer);
        }
        if (showAd) {
            if (this.adView == null) {
                this.adView = new AdView(this);
                this.adView.setAdUnitId(getString(R.string.ad_unit_id));
                this.adContainer.addView(this.adView);
            }
            if (this.adRequest == null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                this.adRequest = builder.build();
            }
            this.adView.setAdListener(new BannerAdListener(this));
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in dp, truncated: 1080 px at density 2.625 gives 411.
            int adWidth = (int) (widthPixels / density);
            Context context = getApplicationContext() != null ? getApplicationContext() : this;
            Resources resources = context.getResources();
            // heightDp stays -1 when no metrics are available, and in that case the fixed size INVALID
            // is used instead.
            int heightDp = -1;
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null && resources.getConfiguration() != null) {
                    heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                }
            }
            // Banner height follows the width, capped at 15% of the screen height and at least 50.
            AdSize adSize = heightDp == -1 ? AdSize.INVALID : new AdSize(adWidth, Math.max(Math.min(adWidth <= 655 ? adWidth <= 632 ? adWidth <= 526 ? adWidth <= 432 ? Math.round((adWidth / 320.0f) * 50.0f) : 68 : Math.round((adWidth / 468.0f) * 60.0f) : 81 : Math.round((adWidth / 728.0f) * 90.0f), Math.min(90, Math.round(heightDp * 0.15f))), 50));
            adSize.adaptive = true;
            this.adView.setAdSize(adSize);
            this.adView.loadAd(this.adRequest);
            return;
        }
        // GONE, so the container takes no layout space.
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.adView != null) {
            // The banner exists only when the free path created it, so pause and resume are passed
            // on only then.
            this.adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
