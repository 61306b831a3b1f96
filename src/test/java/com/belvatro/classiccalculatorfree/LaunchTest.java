package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.await;
import static com.belvatro.classiccalculatorfree.TestSupport.settings;
import static com.belvatro.classiccalculatorfree.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startShowsZeroAndStoredMemoryRequestsBannerAndConnectsBilling() {
        settings().edit().putString("com.obtazo.classiccalculator.memory", "1234.5").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("0.", text(activity, R.id.textviewBottomRightScreen));
        assertEquals("", text(activity, R.id.textviewBottomLeftScreen));
        assertEquals("Memory: ", text(activity, R.id.textviewTopLeftScreen));
        assertEquals("1,234.5", text(activity, R.id.textviewTopRightScreen));
        assertNotNull(activity.adView.getRequest());
        await(() -> activity.adView.isLoaded() && activity.consentForm.billingClient.a());
        assertTrue(activity.adContainer.isShown());
    }
}
