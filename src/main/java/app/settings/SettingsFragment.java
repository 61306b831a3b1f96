/*
 * Builds the preference screen from the settings XML and ties each entry to stored state. It reads
 * the saved theme index, vibration flag and full-version status from SettingsStore, shows them as
 * values and summaries, then attaches change handlers or disables entries depending on that
 * status. The purchase and restore entries behave the other way round: clickable before the full
 * version, hidden after it.
 */
package app.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import handlers.PreferenceChangeHandler;

import holders.ObjectHolder;

import storage.SettingsStore;

import themes.ThemeChangeHandler;

/**
 * Fragment to manage the user preferences.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {

    public FragmentActivity host = null;
    /**
     * The click listener casts this holder's value to SettingsActivity, so it must hold that
     * activity by the time an entry is clicked.
     */
    public final ObjectHolder activityHolder;

    public SettingsFragment(ObjectHolder holder) {
        super();
        this.activityHolder = holder;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);

        // getActivity can return null when the fragment is not attached, hence the check below.
        this.host = getActivity();
        // Without an activity, no preference is set up.
        if (host != null) {
            ListPreference theme = (ListPreference) findPreference("THEME");
            SwitchPreference vibration = (SwitchPreference) findPreference("VIBRATION");
            Preference purchasePref = findPreference("PURCHASE");
            Preference restorePref = findPreference("RESTORE_PURCHASE");
            // One store instance is shared by the theme and vibration handlers, so their writes go
            // to the same preferences that were read here.
            SettingsStore store = new SettingsStore(host);
            // The theme index defaults to 0 and must stay below the length of themeEntries, since
            // it indexes that array directly.
            int currentTheme = store.sharedPreferences.getInt("com.obtazo.classiccalculator.theme", 0);
            boolean isPurchased = store.isFullVersion();
            // Vibration counts as on when nothing has been stored yet.
            boolean currentVibration = store.sharedPreferences.getBoolean("com.obtazo.classiccalculator.vibration", true);
            String[] themeEntries = getResources().getStringArray(R.array.themeEntries);

            if (theme != null) {
                theme.setSummary(themeEntries[currentTheme]);
                // List values are strings, so index 2 is stored as "2" and the entry text at
                // position 2 becomes the summary.
                theme.setValue(Integer.toString(currentTheme));
                // Without full version, theme and vibration are disabled and get no change handler.
                // With it, their handlers write changes through store.
                if (!isPurchased) {
                    theme.setEnabled(false);
                } else {
                    theme.setOnPreferenceChangeListener(new ThemeChangeHandler(this, store, theme, themeEntries));
                }
            }

            if (vibration != null) {
                vibration.setChecked(currentVibration);
                // The summary reflects only the state at screen creation; later changes go through
                // the handler.
                vibration.setSummary(getResources().getString(currentVibration ? R.string.enabled : R.string.disabled));
                if (!isPurchased) {
                    vibration.setEnabled(false);
                } else {
                    // The handler is built with code 5 and the switch itself, so it can update
                    // that switch's summary on change.
                    vibration.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, store, vibration, 5));
                }
            }

            if (purchasePref != null) {
                // Unpurchased: purchase and restore respond to clicks through listener variants 0
                // and 1. Purchased: both are disabled and hidden.
                if (!isPurchased) {
                    // Variant 0 starts the purchase flow and variant 1 the restore flow in the
                    // click listener.
                    purchasePref.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 0));
                } else {
                    purchasePref.setEnabled(false);
                    // Disabling and hiding together keep the entry both unreachable and out of
                    // view once the full version is owned.
                    purchasePref.setVisible(false);
                }
            }

            if (restorePref != null) {
                if (!isPurchased) {
                    restorePref.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this, 1));
                } else {
                    // Restore is hidden under the same condition as purchase, so both entries
                    // appear or vanish together.
                    restorePref.setEnabled(false);
                    restorePref.setVisible(false);
                }
            }
        }
    }

    public static final int DEFAULT_CODE = 0;

}
