package themes;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.settings.SettingsFragment;

import storage.SettingsStore;

/**
 * Stores the chosen theme's index, shows its entry as the summary and tells the calculator (result
 * 1) to apply it.
 */
public final class ThemeChangeHandler implements Preference.OnPreferenceChangeListener {

    public final SettingsFragment fragment;
    public final SettingsStore store;
    public final ListPreference theme;
    public final String[] themeEntries;

    public ThemeChangeHandler(SettingsFragment fragment, SettingsStore store, ListPreference theme, String[] themeEntries) {
        this.fragment = fragment;
        this.store = store;
        this.theme = theme;
        this.themeEntries = themeEntries;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The values are the indexes "0".."2" of themeEntries.
        int index = Integer.parseInt((String) newValue);
        store.editor.putInt("com.obtazo.classiccalculator.theme", index).commit();
        // themeEntries must be in the same order as the preference's values, or the summary names
        // another theme.
        theme.setSummary(themeEntries[index]);
        // Result 1 makes the calculator reapply the theme and redraw its layout.
        fragment.requireActivity().setResult(1);
        return true;
    }
}
