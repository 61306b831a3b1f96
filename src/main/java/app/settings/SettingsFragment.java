package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.activity.k_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import handlers.PreferenceChangeHandler;

import holders.ObjectHolder;

import prefs.BasePreferenceFragment;
import prefs.PreferenceController;
import prefs.PreferenceListAdapter;
import prefs.PreferenceXmlInflater;

import storage.SettingsStore;

import themes.ThemeChangeHandler;

/**
 * Fragment to manage the user preferences.
 */
public final class SettingsFragment extends BasePreferenceFragment {

    public androidx.fragment.app.u_2 host = null;
    public final ObjectHolder activityHolder;

    public SettingsFragment(ObjectHolder holder) {
        super();
        this.activityHolder = holder;
    }

    /**
     * Inflates R.xml.settings, installs the requested screen, then sets up theme, vibration,
     * purchase and restore according to the stored full-version flag.
     */
    @Override
    public final void loadPreferences(String rootKey) {
        PreferenceController preferenceManager = this.preferenceController;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = M();

        // noCommit is true only during inflation and attachment. The editor is then applied once
        // before the flag is cleared.
        preferenceManager.noCommit = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
        PreferenceGroup group;
        try {
            group = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        PreferenceScreen screen = (PreferenceScreen) group;
        screen.k(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.editor;
        if (editor != null) editor.apply();
        preferenceManager.noCommit = false;

        Preference preference = screen;
        // A null rootKey uses the whole inflated screen. Otherwise the preference with that key
        // becomes the root and must be a PreferenceScreen.
        if (rootKey != null) {
            preference = screen.z(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen prefScreen = ((PreferenceScreen) preference);
        boolean changed;
        PreferenceController prefManager = this.preferenceController;
        PreferenceGroup oldScreen = prefManager.rootGroup;
        // When the root is replaced, n() runs on the old root before the swap. The same screen
        // again counts as no change.
        if (prefScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.n();
            }
            prefManager.rootGroup = prefScreen;
            changed = true;
        } else {
            changed = false;
        }
        if (changed && prefScreen != null) {
            havePreferences = true;
            if (initialized) {
                Handler handler = this.handler;
                // At most one message 1 stays queued, so repeated loads post a single bind. Before
                // initialization only havePreferences is recorded.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        this.host = g();
        // When g() returns null, no preference is set up.
        if (host != null) {
            ListPreference theme = (ListPreference) findPreference("THEME");
            SwitchPreference vibration = (SwitchPreference) findPreference("VIBRATION");
            Preference purchasePref = findPreference("PURCHASE");
            Preference restorePurchased = findPreference("RESTORE_PURCHASE");
            SettingsStore store = new SettingsStore(host);
            // Missing keys give theme 0, vibration on, and no full version.
            int currentTheme = ((SharedPreferences) store.prefs).getInt("com.obtazo.classiccalculator.theme", 0);
            boolean isPurchased = ((SharedPreferences) store.prefs).getBoolean("com.jdoe.classiccalculatorfree.fullversion", false);
            boolean currentVibration = ((SharedPreferences) store.prefs).getBoolean("com.obtazo.classiccalculator.vibration", true);
            String[] themeEntries = n().getStringArray(R.array.themeEntries);

            if (theme != null) {
                // The stored theme is used directly as an index into themeEntries, so it must be
                // within the array's range.
                theme.w(themeEntries[currentTheme]);
                // The value holds the index as text; for example, theme 2 is stored as "2".
                theme.B(Integer.toString(currentTheme));
                // Without full version, theme and vibration get u() and no change handler. With
                // it, their handlers write changes through store.
                if (!isPurchased) {
                    theme.u();
                } else {
                    theme.m = new ThemeChangeHandler(this, store, theme, themeEntries);
                }
            }

            if (vibration != null) {
                vibration.z(currentVibration);
                vibration.w(n().getString(currentVibration ? R.string.enabled : R.string.disabled));
                if (!isPurchased) {
                    vibration.u();
                } else {
                    vibration.m = new PreferenceChangeHandler(this, store, vibration, 5);
                }
            }

            if (purchasePref != null) {
                // Unpurchased: purchase and restore respond to clicks through listener variants 0
                // and 1. Purchased: both get u() and have E cleared.
                if (!isPurchased) {
                    purchasePref.n = new SettingsPreferenceClickListener(this, 0);
                } else {
                    purchasePref.u();
                    // The adapter is notified only when E actually changes, so later loads post
                    // nothing.
                    if (purchasePref.E) {
                        purchasePref.E = false;
                        // let the list adapter pick up the change
                        PreferenceListAdapter adapter = purchasePref.O;
                        if (adapter != null) {
                            Handler adapterHandler = adapter.handler;
                            k_2 sync = adapter.syncRunnable;
                            // Removing the callback before posting keeps one pending sync, even
                            // when purchase and restore both clear E in the same load.
                            adapterHandler.removeCallbacks(sync);
                            adapterHandler.post(sync);
                        }
                    }
                }
            }

            if (restorePurchased != null) {
                if (!isPurchased) {
                    restorePurchased.n = new SettingsPreferenceClickListener(this, 1);
                } else {
                    restorePurchased.u();
                    if (restorePurchased.E) {
                        restorePurchased.E = false;
                        // let the list adapter pick up the change
                        PreferenceListAdapter adapter = restorePurchased.O;
                        if (adapter != null) {
                            Handler adapterHandler = adapter.handler;
                            k_2 sync = adapter.syncRunnable;
                            adapterHandler.removeCallbacks(sync);
                            adapterHandler.post(sync);
                        }
                    }
                }
            }
        }
    }

    public static final int DEFAULT_CODE = 0;

}
