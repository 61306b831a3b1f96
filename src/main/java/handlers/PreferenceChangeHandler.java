/*
 * Handles a change of the vibration switch: writes the new flag to the shared settings file with
 * commit, sets the switch's summary to the Enabled or Disabled string, and sets result 1 on the
 * settings activity so the calculator reapplies its settings when the screen returns.
 */
package handlers;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.settings.SettingsFragment;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import storage.SettingsStore;

/**
 * Variant 5 serves the vibration switch: stores the flag, shows Enabled or Disabled and tells the
 * calculator (result 1) to reload its settings.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    public final SettingsFragment fragment;
    public final SettingsStore store;
    public final SwitchPreference vibration;
    public final int variant;

    public PreferenceChangeHandler(SettingsFragment fragment, SettingsStore store, SwitchPreference vibration, int variant) {
        this.fragment = fragment;
        this.store = store;
        this.vibration = vibration;
        this.variant = variant;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean; a null or any other type throws here, before anything is
        // stored or shown.
        boolean enabled = (Boolean) newValue;
        store.editor.putBoolean("com.obtazo.classiccalculator.vibration", enabled).commit();
        vibration.setSummary(fragment.getString(enabled ? R.string.enabled : R.string.disabled));
        fragment.requireActivity().setResult(1);
        return true;
    }
}
