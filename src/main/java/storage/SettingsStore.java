package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file, shared by the calculator, the settings screen and the billing
 * listeners.
 */
public final class SettingsStore {

    public static final String FULL_VERSION_KEY = "com.obtazo.classiccalculator.fullversion";

    public final SharedPreferences sharedPreferences;
    /**
     * One editor for the store's lifetime; callers put a value and then commit it.
     */
    public final SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        // Every SettingsStore opens the same private file, so separate instances see each other's
        // commits.
        sharedPreferences = context.getSharedPreferences("ClassicCalculator", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public boolean isFullVersion() {
        // An unset flag counts as unpaid.
        return sharedPreferences.getBoolean(FULL_VERSION_KEY, false);
    }
}
