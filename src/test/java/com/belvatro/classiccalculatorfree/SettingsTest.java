/*
 * Robolectric tests of the settings screen the calculator opens. Before each test, a fresh
 * MainActivity is built. A test then clicks the settings key through TestSupport.openSettings,
 * takes the SettingsFragment from the settings container and reads its preferences by key. Tests
 * of the full version write the flag to the "ClassicCalculator" preferences before the screen is
 * built. Tests that change a setting hand the settings screen's result back to the calculator with
 * returnResult, then check its views or its calculator field.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.returnResult;
import static com.belvatro.classiccalculatorfree.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.ActionBar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.settings.SettingsFragment;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Built anew for every test by startCalculator, so preferences written in one test's activity
     * never reach another's views.
     */
    private MainActivity mainActivity;
    /**
     * Set only by openSettings; tests that read it must call openSettings first.
     */
    private SettingsActivity settingsActivity;
    private SettingsFragment fragment;

    @Before
    public void startCalculator() {
        // setup() carries the activity through create, start and resume, so its views and
        // backgrounds exist before the test looks at them.
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openSettings() {
        settingsActivity = TestSupport.openSettings(mainActivity);
        // Cast to SettingsFragment, so a different fragment in the settings container throws
        // ClassCastException here rather than failing an assertion later.
        fragment = (SettingsFragment) settingsActivity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * findPreference gives null for a key the fragment does not define, so a misspelt key surfaces
     * as a NullPointerException in the caller.
     */
    private Preference preference(String key) {
        return fragment.findPreference(key);
    }

    @Test
    public void settingsKeyOpensSettingsAndUpReturns() {
        openSettings();
        // The intent was taken from getNextStartedActivityForResult, so this also shows that the
        // settings key starts SettingsActivity for a result.
        assertEquals(SettingsActivity.class.getName(), settingsActivity.getIntent().getComponent().getClassName());
        // Up is shown, and leads to the calculator (Robolectric does not carry out navigateUpTo).
        assertTrue((settingsActivity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), settingsActivity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void freeVersionLocksThemeAndVibrationAndOffersPurchase() {
        openSettings();
        // Nothing has been written to the preferences yet, so the full version flag is absent and
        // these two preferences must be disabled.
        assertFalse(preference("THEME").isEnabled());
        assertFalse(preference("VIBRATION").isEnabled());
        assertTrue(preference("PURCHASE").isVisible());
        assertNotNull(preference("PURCHASE").getOnPreferenceClickListener());
        assertTrue(preference("RESTORE_PURCHASE").isVisible());
        assertNotNull(preference("RESTORE_PURCHASE").getOnPreferenceClickListener());
    }

    @Test
    public void fullVersionUnlocksThemeAndVibrationAndHidesPurchase() {
        // The theme is stored as the int 2, but ListPreference holds its value as the string "2",
        // and the summary shows the matching entry "Pink".
        settings().edit().putBoolean("com.obtazo.classiccalculator.fullversion", true)
                .putInt("com.obtazo.classiccalculator.theme", 2).commit();
        openSettings();
        ListPreference theme = (ListPreference) preference("THEME");
        assertTrue(theme.isEnabled());
        assertEquals("2", theme.getValue());
        assertEquals("Pink", theme.getSummary());
        assertTrue(preference("VIBRATION").isEnabled());
        assertFalse(preference("PURCHASE").isVisible());
        assertFalse(preference("RESTORE_PURCHASE").isVisible());
    }

    @Test
    public void choosingAThemeStoresItAndRethemesTheCalculator() {
        settings().edit().putBoolean("com.obtazo.classiccalculator.fullversion", true).commit();
        // No theme has been written, so the calculator starts on the white background.
        assertEquals(R.drawable.white_color, backgroundOf(R.id.relativelayout_calculator));
        openSettings();
        ListPreference theme = (ListPreference) preference("THEME");
        // callChangeListener runs the preference's change listener as a user choice would, and
        // true means the change was accepted.
        assertTrue(theme.callChangeListener("1"));
        // The default of 0 differs from the expected 1, so this passes only if the listener stored
        // the new theme.
        assertEquals(1, settings().getInt("com.obtazo.classiccalculator.theme", 0));
        assertEquals("Black", theme.getSummary());
        assertEquals(1, shadowOf(settingsActivity).getResultCode());

        // The calculator rethemes only once the result is delivered; before this call its
        // backgrounds still show the old theme.
        returnResult(mainActivity, settingsActivity);
        assertEquals(R.drawable.black_color, backgroundOf(R.id.relativelayout_calculator));
        assertEquals(R.drawable.black_screen, backgroundOf(R.id.relativelayout_screen));
        assertEquals(R.drawable.ic_settings_white_24dp, backgroundOf(R.id.imagebutton_settings));
    }

    @Test
    public void vibrationSwitchIsStoredAndFollowedOnReturn() {
        settings().edit().putBoolean("com.obtazo.classiccalculator.fullversion", true).commit();
        assertTrue(mainActivity.calculator.vibrationEnabled);
        openSettings();
        SwitchPreference vibration = (SwitchPreference) preference("VIBRATION");
        assertTrue(vibration.isChecked());
        assertEquals("Enabled", vibration.getSummary());
        assertTrue(vibration.callChangeListener(false));
        // The default here is true, so a missing key would fail the assertion; it passes only if
        // false was written.
        assertFalse(settings().getBoolean("com.obtazo.classiccalculator.vibration", true));
        assertEquals("Disabled", vibration.getSummary());

        returnResult(mainActivity, settingsActivity);
        assertFalse(mainActivity.calculator.vibrationEnabled);
    }

    private int backgroundOf(int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so tests compare
        // which drawable was set rather than its pixels.
        return shadowOf(mainActivity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
