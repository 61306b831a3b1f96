/*
 * Runs the calculator screen: it builds a CalculatorController and restores the memory readout. In
 * the free version it also shows a banner ad and starts billing. The settings screen opens through
 * an activity-result launcher, whose callback reapplies theme and layout on code 1 or tears down
 * the ad on code 2. A purchase made here stores the full-version flag and recreates the activity.
 * The lifecycle methods pause, resume and destroy the ad view and billing manager, and onDestroy
 * saves the memory value.
 */
package com.obtazo.classiccalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.calculator.CalculatorController;

import billing.BillingManager;
import billing.PurchaseTask;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.math.BigDecimal;

import storage.SettingsStore;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int defaultResult = Activity.RESULT_CANCELED;

    /**
     * Set to null once destroyed on result code 2, so onPause, onResume and onDestroy skip it from
     * then on.
     */
    public AdView adView;
    /**
     * Built once in setAdsVisible and reused for every later load.
     */
    public AdRequest adRequest;
    public BillingManager billingManager;
    public CalculatorController calculator;
    public ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registered here because AndroidX requires launchers to be registered before the activity
        // reaches STARTED; registering later throws.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Code 0 (RESULT_CANCELED, as when the user just goes back) matches neither
                // branch, so nothing changes.
                if (calculator != null) {
                    if (result.getResultCode() == 1) {
                        calculator.applyTheme();
                        calculator.resizeLayout();
                    } else if (result.getResultCode() == 2) {
                        if (adView != null) {
                            adView.setVisibility(View.INVISIBLE);
                            // Destroying and nulling the view here keeps onDestroy from destroying
                            // the same view twice.
                            adView.destroy();
                            adView = null;
                        }
                    }
                }
            }
        });

        calculator = new CalculatorController(this);
        calculator.applyTheme();
        // Show the stored memory value and reset the display
        if (calculator.memory.compareTo(BigDecimal.ZERO) != 0) {
            calculator.topLeftScreen.setText(calculator.activity.getResources().getString(R.string.memory) + ": ");
            calculator.topRightScreen.setText(CalculatorController.formatDecimal(calculator.memory));
        } else {
            calculator.topLeftScreen.setText("");
            calculator.topRightScreen.setText("");
        }
        calculator.bottomLeftScreen.setText("");
        calculator.bottomRightScreen.setText("0.");
        calculator.resizeLayout();

        SettingsStore preferences = new SettingsStore(this);
        if (!preferences.isFullVersion()) {
            setAdsVisible(true);

            // Billing runs here only for the free version; billingManager stays null otherwise,
            // which onDestroy checks.
            billingManager = new BillingManager(this, new BillingManager.Listener() {
                @Override
                public void onPurchaseResult(boolean succeed, int type) {
                    if (succeed) {
                        // Written through the store's editor under the full-version key. commit()
                        // finishes the write before recreate().
                        preferences.editor.putBoolean("com.obtazo.classiccalculator.fullversion", true).commit();
                        if (type == 0) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.thank_you), Toast.LENGTH_LONG).show();
                        } else if (type == 1) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_restored), Toast.LENGTH_LONG).show();
                        }
                        // recreate() reruns onCreate, where isFullVersion decides again whether
                        // ads and billing are set up. The old instance's onDestroy releases this
                        // billing manager.
                        recreate();
                    }
                }

                @Override
                public void onPurchaseRequested(String productID) {
                }

                @Override
                public void onProgressChanged(int visibility) {
                }
            });
            billingManager.startConnection(new PurchaseTask(billingManager, 0));
        } else {
            setAdsVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (billingManager != null) {
            billingManager.destroy();
        }
        // Persist the memory value, or clear it when it is zero
        if (calculator != null) {
            // Uses the same scale-free zero test as onCreate, so 0.00 removes the key rather than
            // being saved as "0.00".
            if (calculator.memory.compareTo(BigDecimal.ZERO) != 0) {
                calculator.preferences.editor.putString("com.obtazo.classiccalculator.memory", calculator.memory.toString()).commit();
            } else {
                calculator.preferences.editor.remove("com.obtazo.classiccalculator.memory").commit();
            }
        }
    }

    /**
     * Looks up the banner view on first use. It then either requests an ad, which shows only once
     * it loads and is hidden on failure, or just hides the view without destroying it, so onPause
     * and onResume keep managing it.
     */
    public final void setAdsVisible(boolean visible) {
        if (adView == null) {
            adView = (AdView) findViewById(R.id.adView);
        }
        if (visible) {
            if (adRequest == null) {
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                adRequest = adBuilder.build();
            }

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adView.setVisibility(View.INVISIBLE);
                }
            });

            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the controller exists are ignored.
        if (calculator == null) {
            return;
        }
        // Launching through settingsLauncher routes the settings screen's result code to the
        // callback registered in onCreate. Every other view goes to the calculator.
        if (v.getId() == R.id.imagebutton_settings) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            settingsLauncher.launch(intent, null);
        } else {
            calculator.onClick(v);
        }
    }
}
