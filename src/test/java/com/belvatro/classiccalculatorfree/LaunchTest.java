/*
 * Robolectric tests of a calculator's start: what the screen shows, that the banner is requested
 * and follows the activity's lifecycle, that billing connects, and that a stored full-version flag
 * leaves out both the banner and the billing manager.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.await;
import static com.belvatro.classiccalculatorfree.TestSupport.settings;
import static com.belvatro.classiccalculatorfree.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startShowsZeroAndStoredMemoryRequestsBannerAndConnectsBilling() {
        // The stored memory string is shown with grouping commas, and its label fills the top-left
        // view.
        settings().edit().putString("com.obtazo.classiccalculator.memory", "1234.5").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("0.", text(activity, R.id.textviewBottomRightScreen));
        assertEquals("", text(activity, R.id.textviewBottomLeftScreen));
        assertEquals("Memory: ", text(activity, R.id.textviewTopLeftScreen));
        assertEquals("1,234.5", text(activity, R.id.textviewTopRightScreen));
        assertNotNull(activity.adView.getRequest());
        // Ad loading and the billing connection finish asynchronously, so the test waits for both
        // before checking the container.
        await(() -> activity.adView.isLoaded() && activity.billingManager.billingClient.isReady());
        assertTrue(activity.adContainer.isShown());
    }

    @Test
    public void bannerFollowsTheScreenAndIsLeftOutOfTheFullVersion() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = controller.get().adView;
        await(banner::isLoaded);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner pauses, resumes and is destroyed together with the activity.
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
        controller.pause().stop().destroy();
        assertTrue(banner.isDestroyed());

        // With the flag stored before start, the calculator creates no banner and no
        // BillingManager, and its container is GONE.
        settings().edit().putBoolean("com.obtazo.classiccalculator.fullversion", true).commit();
        MainActivity full = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(full.adView);
        assertEquals(View.GONE, full.adContainer.getVisibility());
        assertNull(full.billingManager);
    }
}
