/*
 * Runs the calculator under Robolectric as a key-by-key trace rather than a check: it presses each
 * key named in the keys system property and prints both display lines after each one. Key names
 * map to button ids through KEYS. press turns a space-separated string of names into clicks. print
 * reads the four screen TextViews through TestSupport.text.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.text;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the calculator under Robolectric, clicks the keys named in -Dkeys (separated by spaces)
 * and prints the memory line and the number line after each key.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Map.ofEntries gives an immutable map and throws at class load on a duplicate name, so every
     * name here must be distinct.
     */
    static final Map<String, Integer> KEYS = Map.ofEntries(
            Map.entry("0", R.id.imagebutton_0), Map.entry("1", R.id.imagebutton_1),
            Map.entry("2", R.id.imagebutton_2), Map.entry("3", R.id.imagebutton_3),
            Map.entry("4", R.id.imagebutton_4), Map.entry("5", R.id.imagebutton_5),
            Map.entry("6", R.id.imagebutton_6), Map.entry("7", R.id.imagebutton_7),
            Map.entry("8", R.id.imagebutton_8), Map.entry("9", R.id.imagebutton_9),
            Map.entry(".", R.id.imagebutton_dot), Map.entry("+/-", R.id.imagebutton_sign),
            Map.entry("%", R.id.imagebutton_percent), Map.entry("sqrt", R.id.imagebutton_sqrt),
            Map.entry("+", R.id.imagebutton_add), Map.entry("-", R.id.imagebutton_subtract),
            Map.entry("x", R.id.imagebutton_multiplication), Map.entry("/", R.id.imagebutton_obelus),
            Map.entry("=", R.id.imagebutton_equal), Map.entry("C", R.id.imagebutton_clear),
            Map.entry("MC", R.id.imagebutton_mc), Map.entry("MR", R.id.imagebutton_mr),
            Map.entry("M+", R.id.imagebutton_m_add), Map.entry("M-", R.id.imagebutton_m_subtract));

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity, "start");
        // With no property, "".split gives one empty string, which the isEmpty check skips, so
        // only the start state prints; "-Dkeys=1 + 2 =" gives four presses.
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!KEYS.containsKey(key)) {
                // Unknown names are reported with the list of valid ones and skipped, so the
                // remaining keys still run.
                System.out.println("unknown key: " + key + " (keys: " + KEYS.keySet() + ")");
                continue;
            }
            // A single name passes through press's own split unchanged, giving exactly one click.
            press(activity, key);
            print(activity, key);
        }
    }

    /** Clicks the keys named in keys, separated by spaces. */
    static void press(MainActivity activity, String keys) {
        // A name missing from KEYS makes get return null, and unboxing it to an int throws
        // NullPointerException; an empty string fails the same way, because it splits to one empty
        // name.
        for (String key : keys.trim().split("\\s+")) {
            activity.findViewById(KEYS.get(key)).performClick();
        }
    }

    private static void print(MainActivity activity, String key) {
        // The key is padded to five columns. The second line starts with six spaces, so both "|"
        // marks line up; for "M+", the first line begins "M+    | ".
        System.out.printf("%-5s | %s%s%n      | %s%s%n", key,
                text(activity, R.id.textviewTopLeftScreen), text(activity, R.id.textviewTopRightScreen),
                text(activity, R.id.textviewBottomLeftScreen), text(activity, R.id.textviewBottomRightScreen));
    }
}
