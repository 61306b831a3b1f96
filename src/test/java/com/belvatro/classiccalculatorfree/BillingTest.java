/*
 * Robolectric tests drive the purchase flow end to end: a calculator MainActivity is built before
 * each test, settings screens are opened from it through TestSupport, preferences are clicked
 * through their click listeners, and setPaid decides how the store answers. The tests check
 * toasts, the stored full-version flag, the progress visibility, the purchase dialog and the
 * result code that reaches the calculator.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.await;
import static com.belvatro.classiccalculatorfree.TestSupport.offline;
import static com.belvatro.classiccalculatorfree.TestSupport.openSettings;
import static com.belvatro.classiccalculatorfree.TestSupport.returnResult;
import static com.belvatro.classiccalculatorfree.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import app.settings.PurchaseDialogFragment;
import app.settings.SettingsFragment;

import billing.BillingManager;
import billing.BillingResponseHandler;
import billing.PurchaseTask;

import com.android.billingclient.api.ProxyBillingActivity;
import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.obtazo.classiccalculator.BillingListener;

import e2.n_2;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Same key as SettingsStore.FULL_VERSION_KEY; reading it from settings() shows whether a
     * purchase or restore was stored.
     */
    private static final String FULL_VERSION = "com.obtazo.classiccalculator.fullversion";

    private MainActivity calculator;

    @Before
    public void startCalculator() {
        calculator = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Puts setPaid back to false after each test, so a test that called setPaid(true) does not
     * leave it set for the next one.
     */
    @After
    public void emptyStore() {
        e2.a_2.setPaid(false);
    }

    /**
     * Calls the preference's click listener directly rather than clicking a view; key must exist
     * in the fragment held in R.id.settings, or findPreference gives null and this throws.
     */
    private static void click(SettingsActivity settingsActivity, String key) {
        SettingsFragment fragment = (SettingsFragment) settingsActivity.getSupportFragmentManager().findFragmentById(R.id.settings);
        Preference preference = fragment.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /**
     * Null until the dialog fragment is added under this tag, and null again once it has been
     * dismissed and removed.
     */
    private static PurchaseDialogFragment dialog(SettingsActivity settingsActivity) {
        return (PurchaseDialogFragment) settingsActivity.getSupportFragmentManager().findFragmentByTag("PurchaseDialogFragment");
    }

    /** Clicks purchase, waits for the dialog and clicks buy; the store's flow screen then runs. */
    private static void buy(SettingsActivity settingsActivity) {
        click(settingsActivity, "PURCHASE");
        await(() -> dialog(settingsActivity) != null);
        PurchaseDialogFragment dialog = dialog(settingsActivity);
        // The buy button carries the product's price as the store reports it in this test setup.
        assertEquals("$0.99", dialog.yesBtn.getText().toString());
        assertEquals(settingsActivity.getString(R.string.purchase_description),
                ((TextView) dialog.requireView().findViewById(R.id.sdf_textview)).getText().toString());
        dialog.yesBtn.performClick();
        // Clicking buy starts the billing flow as an activity; building ProxyBillingActivity from
        // that intent runs the flow so the store's answer comes back.
        Intent flow = shadowOf(settingsActivity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
    }

    /** Buys from a paid store in a new settings screen, then drops the stored flag, as a reinstall does. */
    private void buyAndForgetTheFlag() {
        SettingsActivity buyer = openSettings(calculator);
        buy(buyer);
        // The buyer finishing means the purchase was handled; clearing the whole settings file
        // then leaves the purchase known only to the store.
        await(buyer::isFinishing);
        settings().edit().clear().commit();
    }

    @Test
    public void offlinePurchaseAndRestoreAskForAConnection() {
        // Offline, both buttons only toast a request to connect, and the progress stays GONE.
        offline();
        SettingsActivity settingsActivity = openSettings(calculator);
        String connect = settingsActivity.getString(R.string.please_connect_to_the_internet_first);
        click(settingsActivity, "PURCHASE");
        assertEquals(connect, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settingsActivity.progressVisibility);
        // Resetting makes the next assert prove that restore made its own toast, not that
        // purchase's toast is still the latest.
        ShadowToast.reset();
        click(settingsActivity, "RESTORE_PURCHASE");
        assertEquals(connect, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingFromAnUnpaidStoreChangesNothing() {
        SettingsActivity settingsActivity = openSettings(calculator);
        buy(settingsActivity);
        // Runs the posted main-thread work so the unpaid store's answer is fully handled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(settingsActivity));
        assertFalse(settings().getBoolean(FULL_VERSION, false));
        assertFalse(settingsActivity.isFinishing());
    }

    @Test
    public void buyingFromAPaidStoreThanksAndDropsTheBanner() {
        e2.a_2.setPaid(true);
        SettingsActivity settingsActivity = openSettings(calculator);
        buy(settingsActivity);
        await(settingsActivity::isFinishing);
        assertEquals(settingsActivity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        assertTrue(settings().getBoolean(FULL_VERSION, false));
        // Result code 2 is the one SettingsResultListener reads to destroy the banner; once it
        // reaches the calculator, adView is null and its container GONE.
        assertEquals(2, shadowOf(settingsActivity).getResultCode());

        returnResult(calculator, settingsActivity);
        assertNull(calculator.adView);
        assertEquals(View.GONE, calculator.adContainer.getVisibility());
    }

    @Test
    public void cancelClosesTheDialogAndPurchaseCanBeClickedAgain() {
        SettingsActivity settingsActivity = openSettings(calculator);
        click(settingsActivity, "PURCHASE");
        await(() -> dialog(settingsActivity) != null);
        dialog(settingsActivity).cancelBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(settingsActivity));
        assertEquals(View.GONE, settingsActivity.progressVisibility);
        // Opening the dialog a second time shows that cancelling left nothing that blocks a new
        // request.
        click(settingsActivity, "PURCHASE");
        await(() -> dialog(settingsActivity) != null);
    }

    @Test
    public void restoreFindsNoRecordThatPassesTheKeyCheck() {
        e2.a_2.setPaid(true);
        // Opened before the purchase, so its start-up check finds nothing to restore.
        SettingsActivity restorer = openSettings(calculator);
        click(restorer, "RESTORE_PURCHASE");
        // The store answers in order, so the dialog comes after the history has been handled.
        click(restorer, "PURCHASE");
        await(() -> dialog(restorer) != null);
        dialog(restorer).cancelBtn.performClick();

        // Buys on a second screen and clears the flag, so the store owns the purchase while the
        // app does not know it.
        buyAndForgetTheFlag();

        // Restore runs again on the first screen; once the following PURCHASE click has opened its
        // dialog the restore answer has been handled, yet no flag is stored and the screen stays
        // open.
        click(restorer, "RESTORE_PURCHASE");
        click(restorer, "PURCHASE");
        await(() -> dialog(restorer) != null);
        assertFalse(settings().getBoolean(FULL_VERSION, false));
        assertFalse(restorer.isFinishing());
    }

    @Test
    public void startUpRestoresAnOwnedPurchase() {
        e2.a_2.setPaid(true);
        buyAndForgetTheFlag();

        // A new calculator's start-up check finds the owned purchase, stores the flag, toasts the
        // restore and drops the banner, all asynchronously, hence the awaits.
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> settings().getBoolean(FULL_VERSION, false));
        assertEquals(calculator.getString(R.string.purchase_restored), ShadowToast.getTextOfLatestToast());
        await(() -> restarted.get().adView == null);
        assertEquals(View.GONE, restarted.get().adContainer.getVisibility());
    }

    @Test
    public void executeConnectsAClientThatIsNotConnectedYet() {
        SettingsActivity settingsActivity = openSettings(calculator);
        // A fresh BillingManager is not connected, so execute has to connect before running
        // PurchaseTask 1, which here ends in the purchase dialog.
        BillingManager manager = new BillingManager(settingsActivity, new BillingListener(settingsActivity));
        manager.execute(new PurchaseTask(manager, 1));
        await(() -> dialog(settingsActivity) != null);
    }

    @Test
    public void failedOrEmptyStoreAnswersChangeNothing() {
        SettingsActivity settingsActivity = openSettings(calculator);
        BillingManager manager = new BillingManager(settingsActivity, new BillingListener(settingsActivity));
        // Set by hand so the test can see whether a handler hides the progress.
        settingsActivity.progressVisibility = View.VISIBLE;
        // Not connected: the query reports a disconnected service and the progress stays.
        new PurchaseTask(manager, 1).run();
        BillingResponseHandler handler = new BillingResponseHandler(manager);
        handler.onBillingResult(n_2.e);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settingsActivity.progressVisibility);
        assertNull(dialog(settingsActivity));
        assertFalse(settingsActivity.isFinishing());
        // Details without the product end the progress but open no dialog.
        handler.onProductDetailsResult(n_2.a, new ArrayList<>());
        assertEquals(View.GONE, settingsActivity.progressVisibility);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(settingsActivity));
    }
}
