package listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.calculator.CalculatorController;

import com.belvatro.classiccalculatorfree.MainActivity;

/**
 * Receives the settings screen's result: 1 reloads the theme and vibration and redraws the
 * calculator, 2 (the full version was bought or restored) removes the banner.
 */
public final class SettingsResultListener implements ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;

    public SettingsResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        CalculatorController calculator = activity.calculator;
        // Without a calculator neither the reload nor the banner removal happens.
        if (calculator == null) {
            return;
        }
        // Result 1 comes from the theme and vibration handlers' setResult(1).
        if (result.getResultCode() == 1) {
            calculator.applyTheme();
            calculator.resizeLayout();
        } else if (result.getResultCode() == 2 && activity.adView != null) {
            // Destroyed before the reference is dropped; once adView is null the banner callbacks
            // skip it.
            activity.adView.destroy();
            activity.adView = null;
            activity.updateAdBanner(false);
        }
    }
}
