package com.belvatro.classiccalculatorfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Shared steps of the tests: the settings file, the display, the settings screen, the network,
 * and waiting for billing's answers.
 */
final class TestSupport {

    private TestSupport() {
    }

    static SharedPreferences settings() {
        // Must name the same file the calculator uses, or the tests read and write a separate one.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ClassicCalculator", Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until condition holds; billing answers from a background thread. */
    static void await(BooleanSupplier condition) {
        // 10000 ms from now; polled every 5 ms, with one check past the deadline before failing.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle first so answers posted from the background run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the calculator's settings key and starts the settings screen it asks for. */
    static SettingsActivity openSettings(MainActivity calculator) {
        calculator.findViewById(R.id.imagebutton_settings).performClick();
        // Uses the intent the calculator started, which the shadow removes from its queue; with
        // none started this throws a NullPointerException.
        return Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(calculator).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the settings screen's result to the calculator, as Android does when it closes. */
    static void returnResult(MainActivity calculator, SettingsActivity settingsActivity) {
        // Robolectric matches this intent to the calculator's request code; the data is null, so
        // only the result code arrives.
        shadowOf(calculator).receiveResult(settingsActivity.getIntent(), shadowOf(settingsActivity).getResultCode(), null);
    }

    /** Leaves the device with a network that is neither Wi-Fi nor cellular (Robolectric's is cellular). */
    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities none = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), none);
    }
}
