/*
 * Robolectric tests press the calculator's keys through Start.press and read the four text views
 * of its screen: the number line is sign plus number, the memory line is label plus value. Each
 * test starts from a freshly set-up MainActivity, and start() can be called again mid-test to
 * build a new one, which the restart and vibrator tests use.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.Start.press;
import static com.belvatro.classiccalculatorfree.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Clicks the keys and returns the number line: sign and number. */
    private String enter(String keys) {
        press(activity, keys);
        return text(activity, R.id.textviewBottomLeftScreen) + text(activity, R.id.textviewBottomRightScreen);
    }

    private String memoryLine() {
        return text(activity, R.id.textviewTopLeftScreen) + text(activity, R.id.textviewTopRightScreen);
    }

    @Test
    public void entersDigitsAndDecimalPointUpToTwentyTwoCharacters() {
        // A number shows grouping commas and a trailing dot until decimals are typed; 16 digits, 5
        // commas and the dot make 22 characters, so the further 7 is dropped.
        assertEquals("1,234.", enter("1 2 3 4"));
        assertEquals("1,234.0", enter(". 0"));
        assertEquals("1,234.05", enter("5"));
        assertEquals("0.5", enter("C . 5"));
        assertEquals("1,234,567,890,123,456.", enter("C C 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6"));
        assertEquals("1,234,567,890,123,456.", enter("7"));
    }

    @Test
    public void calculatesChainsRepeatedEqualsSquaresAndReciprocals() {
        // An operator completes the pending one: 2 + 3 shows 5 when x is pressed, then 5 x 4 =
        // gives 20.
        assertEquals("5.", enter("2 + 3 x"));
        assertEquals("20.", enter("4 ="));
        assertEquals("5.", enter("C C 2 + 3 ="));
        // Repeated = reapplies the last operator and operand: 5 + 3 = 8.
        assertEquals("8.", enter("="));
        assertEquals("-2.", enter("C C 3 - 5 ="));
        // An operator followed by = uses the entry as the operand: x squares (4 x 4 = 16) and /
        // gives the reciprocal (1 / 4 = 0.25).
        assertEquals("16.", enter("C C 4 x ="));
        assertEquals("0.25", enter("C C 4 / ="));
        assertEquals("33.33333333333333333333333333", enter("C C 1 0 0 / 3 ="));
    }

    @Test
    public void percentFollowsTheOperator() {
        // With + or -, % takes a percent of the first operand: 200 + 20 = 220 and 200 - 20 = 180;
        // with x it is 200 x 0.10 = 20.
        assertEquals("220.", enter("2 0 0 + 1 0 %"));
        assertEquals("180.", enter("C C 2 0 0 - 1 0 %"));
        assertEquals("20.", enter("C C 2 0 0 x 1 0 %"));
        // A new operation takes its own base, not the last chain's.
        assertEquals("0.15", enter("5 x 3 %"));
        // With /, 50 / 20% is 50 / 0.2 = 250, and a further % divides again: 250 / 0.2 = 1,250.
        assertEquals("250.", enter("C C 5 0 / 2 0 %"));
        assertEquals("1,250.", enter("%"));
        // Without a second operand, + or - and % drop the calculation.
        assertEquals("0.", enter("C C 2 0 0 + %"));
        // 7 = shows 7, so no pending operation survived the dropped calculation.
        assertEquals("7.", enter("7 ="));
    }

    @Test
    public void squareRootOfANegativeNumberIsAnErrorUntilClear() {
        // The root of 9 shows 3.0; for -9 the magnitude's root shows with an E marker, later keys
        // change nothing, and C C clears it.
        assertEquals("3.0", enter("9 sqrt"));
        assertEquals("E3.0", enter("C C 9 +/- sqrt"));
        assertEquals("E3.0", enter("5 +"));
        assertEquals("4.", enter("C C 4"));
    }

    @Test
    public void signTogglesTheEntryAndTheStoredFirstOperand() {
        assertEquals("-5.", enter("5 +/-"));
        assertEquals("5.", enter("+/-"));
        // After +, the sign key negates the stored first operand too: 5 becomes -5, and -5 + 3 =
        // -2.
        assertEquals("-2.", enter("+ +/- 3 ="));
    }

    @Test
    public void clearDropsTheEntryThenTheCalculation() {
        // One C clears only the entry, so 12 + stays pending and 4 = gives 16; two Cs drop the
        // calculation, so 4 = gives 4.
        assertEquals("0.", enter("1 2 + 3 C"));
        assertEquals("16.", enter("4 ="));
        assertEquals("4.", enter("C C 2 + 3 C C 4 ="));
    }

    @Test
    public void divisionByZeroShowsAnErrorAndBlocksKeysUntilClear() {
        String divisorZero = activity.getString(R.string.error_divisor_zero);
        // After the error, MR and digits are ignored until C clears it.
        assertEquals("E0.", enter("5 / 0 ="));
        assertEquals(divisorZero, ShadowToast.getTextOfLatestToast());
        assertEquals("E0.", enter("3 + MR"));
        assertEquals("3.", enter("C 3"));
        // The same rule holds when the next operator, % or M+ completes the division.
        assertEquals("E0.", enter("C C 5 / 0 +"));
        assertEquals("E0.", enter("C C 5 / 0 %"));
        assertEquals("E0.", enter("C C 5 / 0 M+"));
        // A division by zero completed by M+ never reaches the memory, so the memory line stays
        // empty.
        assertEquals("", memoryLine());
    }

    @Test
    public void memoryKeysKeepTheirValueAcrossARestart() {
        // M+ first completes 5 + 3 and adds the 8; M- then subtracts 2, leaving 6; MC empties the
        // line.
        enter("5 + 3 M+");
        assertEquals("Memory: 8.", memoryLine());
        enter("2 M-");
        assertEquals("Memory: 6.", memoryLine());
        assertEquals("6.", enter("C MR"));
        enter("MC");
        assertEquals("", memoryLine());
        enter("4 . 5 M+");
        // The memory outlives destroy; a new activity shows 4.5, and subtracting 4.5 brings it to
        // zero, which shows as an empty line.
        controller.pause().stop().destroy();

        start();
        assertEquals("Memory: 4.5", memoryLine());
        enter("4 . 5 M-");
        assertEquals("", memoryLine());
    }

    @Test
    public void longPressCopiesTheNumberWithoutItsTrailingDot() {
        enter("1 2 3 4");
        assertTrue(activity.findViewById(R.id.textviewBottomRightScreen).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text keeps the commas but drops the trailing dot.
        assertEquals("1,234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysVibrateUnlessTheDeviceHasNoVibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        enter("7");
        // Each key press vibrates for 80 ms.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());

        // Without a vibrator, a newly started activity toasts error_no_vibrator and turns
        // vibration off.
        shadowOf(vibrator).setHasVibrator(false);
        start();
        assertEquals(activity.getString(R.string.error_no_vibrator), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.calculator.vibrationEnabled);
    }
}
