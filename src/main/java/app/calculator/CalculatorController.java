/*
 * Runs a retro-style calculator screen. Button clicks arrive in onClick, which sends digits to
 * appendDigit, operators to setOperator and M+/M− to applyMemoryOperation, and handles clear, dot,
 * sign, percent, square root and equals itself. The current entry lives only as text in the
 * lower-right view, while its sign is kept in the negative flag and the lower-left view, so
 * getDisplayValue rebuilds the number from both. Boolean flags, together with firstOperand,
 * secondOperand, pendingOperator and lastOperator, record where the user is in a calculation;
 * computeResult applies pendingOperator and showValue writes the result back. applyTheme and
 * resizeLayout style and size the views and touch none of the arithmetic state.
 */
package app.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import storage.SettingsStore;

/**
 * Main calculator state machine and UI controller.
 */
public final class CalculatorController {

    /*
     * Fields
     */

    private static final int maximumLength = 22;
    /**
     * Preference key read by applyTheme to decide whether button presses vibrate; it defaults to
     * true there.
     */
    private static final String parameterVibration = "com.obtazo.classiccalculator.vibration";
    /**
     * Preference key holding the memory register as a BigDecimal string; the constructor maps a
     * missing key, read as an empty string, to zero.
     */
    private static final String parameterMemory = "com.obtazo.classiccalculator.memory";

    public final Activity activity;
    public final Vibrator vibrator;
    public final SettingsStore preferences;
    /**
     * Set only in applyTheme, so onClick does not vibrate until applyTheme has run.
     */
    public boolean vibrationEnabled = false;

    /**
     * While true, onClick ignores every button except clear, and clear resets it only in its
     * full-reset branch.
     */
    public boolean errorState;
    /**
     * True once the current entry was typed into (digit, dot or memory recall); appendDigit uses
     * it to choose between extending the display and starting a new number, and clear uses it to
     * choose between clearing the entry and resetting everything.
     */
    public boolean digitEntered;
    /**
     * When true, the next digit replaces the display instead of extending it, e.g. after memory
     * recall, M+/M−, percent or square root.
     */
    public boolean freshEntry;
    /**
     * When true, the next setOperator copies the display into firstOperand; setOperator then
     * clears it, so a chained operator keeps the running first operand until a new number is
     * typed.
     */
    public boolean captureOperand;
    /**
     * Marks that the display holds a second operand that equals should read into secondOperand.
     */
    public boolean secondOperandReady;
    /**
     * True between an operator key and the computation that consumes it.
     */
    public boolean operatorPending;
    /**
     * Set at the start of the equals branch of onClick, and every exit of that branch sets it back
     * to false.
     */
    public boolean equalsPressed;
    /**
     * Set by the dot key; appendDigit then adds digits after the fraction instead of inserting
     * them before the trailing dot.
     */
    public boolean decimalMode;
    /**
     * Sign of the displayed number, needed because the lower-right text holds only the magnitude;
     * getDisplayValue negates when it is true.
     */
    public boolean negative;
    /**
     * Tells the percent key whether there is an operation to apply to; set by setOperator and kept
     * after a * or / result.
     */
    public boolean chainActive;

    /** Value on the display when multiplication was last chosen. */
    public BigDecimal multiplicand;

    /** For percentage operations in multiply/divide chains: the base value for calculating percentage. */
    public BigDecimal percentBase;

    /**
     * Memory register, loaded from preferences in the constructor and changed by MC, M+ and M−.
     */
    public BigDecimal memory;
    public BigDecimal firstOperand;
    public BigDecimal secondOperand;
    /**
     * Stays null until the first computation; equals treats null as "no earlier calculation to
     * repeat".
     */
    public BigDecimal result;

    /**
     * Operator of the latest computeResult call; a repeated equals and the no-operand equals case
     * branch on it.
     */
    public char lastOperator;
    /**
     * Operator chosen by setOperator, a space when none is waiting.
     */
    public char pendingOperator;

    /**
     * The top row shows a memory label (left) and the memory value (right); the bottom row shows
     * the sign or "E" (left) and the number's magnitude, which always ends in a dot (right).
     */
    public final TextView topLeftScreen;
    public final TextView topRightScreen;
    public final TextView bottomLeftScreen;
    public final TextView bottomRightScreen;

    /**
     * Kept so showToast can cancel the previous toast before showing a new one.
     */
    public Toast toast;

    /*
     * Constructors
     */

    public CalculatorController(Activity activity) {
        // The activity's layout must already be set, because the four screen views are looked up
        // with findViewById below and the last line calls a method on one of them.
        this.activity = activity;
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        preferences = new SettingsStore(activity);

        errorState = false;
        digitEntered = false;
        freshEntry = true;
        captureOperand = true;
        secondOperandReady = false;
        operatorPending = false;
        equalsPressed = false;
        decimalMode = false;
        negative = false;
        chainActive = false;
        multiplicand = null;
        percentBase = null;

        // A stored value that the BigDecimal constructor cannot parse makes it throw
        // NumberFormatException, which ends the constructor.
        String memoryString = preferences.sharedPreferences.getString(CalculatorController.parameterMemory, "");
        if (memoryString.equals(""))
        {
            memory = BigDecimal.ZERO;
        }
        else
        {
            memory = new BigDecimal(memoryString);
        }
        firstOperand = null;
        secondOperand = null;
        result = null;
        lastOperator = ' ';
        pendingOperator = ' ';
        topLeftScreen = (TextView) activity.findViewById(R.id.textviewTopLeftScreen);
        topRightScreen = (TextView) activity.findViewById(R.id.textviewTopRightScreen);
        bottomLeftScreen = (TextView) activity.findViewById(R.id.textviewBottomLeftScreen);
        bottomRightScreen = (TextView) activity.findViewById(R.id.textviewBottomRightScreen);
        // Long-pressing the number hands it to CopyResultListener for the clipboard.
        bottomRightScreen.setOnLongClickListener(new CopyResultListener(this));
    }

    /*
     * Methods
     */

    public static String formatDecimal(BigDecimal bigDecimal) {
        if (bigDecimal.equals("")) {
            return "";
        } else {
            String result;
            // Adds one optional fraction digit per unit of scale, so no digit the value carries is
            // rounded away, but trailing zeros disappear: 1234.50 (scale 2) uses "#,###.##" and
            // gives "1,234.5"; a zero or negative scale leaves "#,###.".
            String pattern = "#,###.";
            for (int i = 0; i < bigDecimal.scale(); i++) {
                pattern = pattern + "#";
            }
            result = new DecimalFormat(pattern).format(bigDecimal);
            // With '#' digits only, DecimalFormat omits the decimal point for whole values, so it
            // is added back: 12 becomes "12" and then "12.", the display form that appendDigit
            // depends on when it strips and re-adds the last character.
            if(!result.contains(".")){
                return result + ".";
            }
            return result;
        }
    }

    /**
     * Removes grouping commas from the magnitude text and applies the sign flag; BigDecimal
     * accepts a trailing point, so "1,234." parses as 1234.
     */
    public final BigDecimal getDisplayValue() {
        String screenValue = bottomRightScreen.getText().toString().replaceAll(",", "");
        BigDecimal value = new BigDecimal(screenValue);
        if (negative) {
            value = value.negate();
        }

        return value;
    }

    /**
     * If an operator is waiting, the pending calculation finishes first with the display as second
     * operand, so M+ adds the result and not the raw entry; a zero divisor enters the error state
     * and returns before memory changes.
     */
    public final void applyMemoryOperation(char operationType) {
        if (operatorPending && !equalsPressed) {
            if ((getDisplayValue().compareTo(BigDecimal.ZERO) == 0) && (pendingOperator == '/')) {

                bottomLeftScreen.setText("E");
                showToast(activity.getResources().getString(R.string.error_divisor_zero), Toast.LENGTH_LONG);

                errorState = true;
                digitEntered = false;
                captureOperand = false;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;
                chainActive = false;

                return;
            }

            // computeResult writes its result to the display through showValue, so the
            // getDisplayValue calls below read that result: 5 + 3 M+ adds 8 to memory.
            secondOperand = getDisplayValue();
            computeResult();
        }
        // Any other operationType leaves memory alone but still refreshes the top row and resets
        // the entry flags.
        if (operationType == '+') {
            memory = memory.add(getDisplayValue());
        } else if (operationType == '-') {
            memory = memory.subtract(getDisplayValue());
        }
        String displayUpperRight = "";
        // A zero memory hides both the label and the value.
        if (memory.compareTo(BigDecimal.ZERO) != 0) {
            String messageMemory = activity.getResources().getString(R.string.memory) + ": ";
            topLeftScreen.setText(messageMemory);
            displayUpperRight = formatDecimal(memory);
        } else {
            topLeftScreen.setText("");
        }
        topRightScreen.setText(displayUpperRight);
        // captureOperand stays false until a digit is typed, so an operator pressed right after
        // M+/M− keeps the old firstOperand instead of reading the display.
        digitEntered = false;
        freshEntry = true;
        decimalMode = false;
        captureOperand = false;
        secondOperandReady = false;
        operatorPending = false;
        pendingOperator = ' ';
        equalsPressed = false;
        result = null;
        chainActive = false;
    }

    /**
     * Theme 1 selects the black drawables, 2 the pink body, and any other stored value the white
     * ones; the vibration preference (default true) is loaded here too and forced off, with a
     * toast, when the device has no vibrator.
     */
    public final void applyTheme() {
        int theme = preferences.sharedPreferences.getInt("com.obtazo.classiccalculator.theme", 0);
        Resources resources = activity.getResources();
        Drawable drawableCalculator = null;
        Drawable drawableScreen = null;
        Drawable drawableIconSettings = null;

        if (theme == 1) {
            drawableCalculator = ResourcesCompat.getDrawable(resources, R.drawable.black_color, null);
            drawableScreen = ResourcesCompat.getDrawable(resources, R.drawable.black_screen, null);
            drawableIconSettings = ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_white_24dp, null);
        } else if (theme == 2) {
            drawableCalculator = ResourcesCompat.getDrawable(resources, R.drawable.pink_color, null);
            drawableScreen = ResourcesCompat.getDrawable(resources, R.drawable.white_screen, null);
            drawableIconSettings = ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_grey_24dp, null);
        } else {
            // Default/fallback: use white theme if theme is unexpected value
            drawableCalculator = ResourcesCompat.getDrawable(resources, R.drawable.white_color, null);
            drawableScreen = ResourcesCompat.getDrawable(resources, R.drawable.white_screen, null);
            drawableIconSettings = ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_grey_24dp, null);
        }

        activity.findViewById(R.id.relativelayout_calculator).setBackground(drawableCalculator);
        activity.findViewById(R.id.relativelayout_screen).setBackground(drawableScreen);
        activity.findViewById(R.id.imagebutton_settings).setBackground(drawableIconSettings);
        vibrationEnabled = preferences.sharedPreferences.getBoolean(CalculatorController.parameterVibration, true);
        if (!vibrator.hasVibrator()) {
            vibrationEnabled = false;
            showToast(activity.getResources().getString(R.string.error_no_vibrator), Toast.LENGTH_LONG);
        }
    }

    public final void resizeLayout() {

        // Calculate layout metrics

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Every size derives from the screen width in dp and one fifth of it. Rows 1–3 get 0.75 of
        // that fifth, row 4–5 twice as much and the settings icon half: at 360dp wide that is 54dp
        // rows, 108dp and 27dp.
        float displayWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        float dpDisplayIconSettings = (displayWidthDp / 5) * 0.75f;
        int pixelDisplayIconSettings = dpToPx(dpDisplayIconSettings);
        int pixelButtonMain = dpToPx(dpDisplayIconSettings * 2);

        // Resize settings icon

        AppCompatImageButton imageButtonSettings = (AppCompatImageButton) activity.findViewById(R.id.imagebutton_settings);
        ViewGroup.LayoutParams layoutParams = imageButtonSettings.getLayoutParams();
        layoutParams.width = pixelDisplayIconSettings / 2;
        layoutParams.height = pixelDisplayIconSettings / 2;
        imageButtonSettings.setLayoutParams(layoutParams);

        // Resize screen margins

        float dpScreenMargin = (displayWidthDp / 5) / 12;
        int pixelScreenMargin = dpToPx(dpScreenMargin);
        RelativeLayout relativeLayoutScreen = (RelativeLayout) activity.findViewById(R.id.relativelayout_screen);
        RelativeLayout.LayoutParams relativeLayoutScreenParams = (RelativeLayout.LayoutParams) relativeLayoutScreen.getLayoutParams();
        relativeLayoutScreenParams.setMargins(pixelScreenMargin, pixelScreenMargin, pixelScreenMargin, pixelScreenMargin);
        relativeLayoutScreen.setLayoutParams(relativeLayoutScreenParams);

        // Resize screen padding

        float dpScreenPadding = 0.25f * (displayWidthDp / 5);
        int pixelScreenPaddingHorizontal = dpToPx(dpScreenPadding);
        int pixelScreenPaddingVertical = dpToPx(dpScreenPadding / 2);
        relativeLayoutScreen.setPadding(pixelScreenPaddingHorizontal, pixelScreenPaddingVertical, pixelScreenPaddingHorizontal, pixelScreenPaddingVertical);

        // Resize screen fonts

        float dpFontUpper = Math.round((displayWidthDp - ((dpScreenMargin * 3) + (dpScreenPadding * 2) + ((dpScreenPadding / 2) * 2))) / 19.2f);
        float dpFontLower = Math.round((displayWidthDp - ((dpScreenMargin * 3) + (dpScreenPadding * 2) + ((dpScreenPadding / 2) * 2))) / 10.66666667);
        topLeftScreen.setTextSize(dpFontUpper);
        topRightScreen.setTextSize(dpFontUpper);
        bottomLeftScreen.setTextSize(dpFontLower);
        bottomRightScreen.setTextSize(dpFontLower);

        // Resize screen row height

        int pixelScreenRowHeightUpper = dpToPx(1.366666666666666666f * dpFontUpper);
        int pixelScreenRowHeightLower = dpToPx(1.366666666666666666f * dpFontLower);

        // Resize screen sign margin

        layoutParams = bottomLeftScreen.getLayoutParams();
        // The sign view is one lower-font size wide, so "-" or "E" keeps a fixed slot beside the
        // number.
        layoutParams.width = dpToPx(dpFontLower);
        bottomLeftScreen.setLayoutParams(layoutParams);

        // Resize horizontal scroll bar

        float dpHorizontalScrollBar = displayWidthDp / 98;
        activity.findViewById(R.id.horizontalscrollview_upper_right_screen).setScrollBarSize(dpToPx(dpHorizontalScrollBar));
        activity.findViewById(R.id.horizontalscrollview_bottom_right_screen).setScrollBarSize(dpToPx(dpHorizontalScrollBar));

        // Resize button heights

        LinearLayout linearLayoutRow1 = (LinearLayout) activity.findViewById(R.id.row_1);
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) linearLayoutRow1.getLayoutParams();
        linearLayoutParams.height = pixelDisplayIconSettings;
        // Only row 1 gets a top margin, half the base row height.
        linearLayoutParams.setMargins(0, pixelDisplayIconSettings / 2, 0, 0);
        linearLayoutRow1.setLayoutParams(linearLayoutParams);

        LinearLayout linearLayoutRow2 = (LinearLayout) activity.findViewById(R.id.row_2);
        linearLayoutParams = (RelativeLayout.LayoutParams) linearLayoutRow2.getLayoutParams();
        linearLayoutParams.height = pixelDisplayIconSettings;
        linearLayoutRow2.setLayoutParams(linearLayoutParams);

        LinearLayout linearLayoutRow3 = (LinearLayout) activity.findViewById(R.id.row_3);
        linearLayoutParams = (RelativeLayout.LayoutParams) linearLayoutRow3.getLayoutParams();
        linearLayoutParams.height = pixelDisplayIconSettings;
        linearLayoutRow3.setLayoutParams(linearLayoutParams);

        LinearLayout linearLayoutRow45 = (LinearLayout) activity.findViewById(R.id.row_4_5);
        linearLayoutParams = (RelativeLayout.LayoutParams) linearLayoutRow45.getLayoutParams();
        linearLayoutParams.height = pixelButtonMain;
        linearLayoutRow45.setLayoutParams(linearLayoutParams);

        RelativeLayout relativeLayoutCalculator = (RelativeLayout) activity.findViewById(R.id.relativelayout_calculator);
        LinearLayout.LayoutParams linearLayoutCalculatorParams = (LinearLayout.LayoutParams) relativeLayoutCalculator.getLayoutParams();
        relativeLayoutCalculator.setPadding(0, 0, 0, pixelDisplayIconSettings / 2);
        relativeLayoutCalculator.setLayoutParams(linearLayoutCalculatorParams);
        relativeLayoutCalculator.setGravity(8);
        relativeLayoutCalculator.requestLayout();
    }

    // Append a digit to the current number (handles decimal and integer modes)
    public final void appendDigit(String digit) {
        // In integer mode the text always ends in a dot, so typing 3 on "12." strips the dot and
        // re-adds it, giving "123."; in decimal mode the digit simply goes at the end. The
        // 22-character limit counts commas and the dot as shown, and the new-number branch does
        // not check it.
        String s = bottomRightScreen.getText().toString();

        if (decimalMode) {
            if (s.length() >= maximumLength) return;
            s = s + digit;
        } else {
            if (digitEntered && !s.equals("0.") && !freshEntry) {
                if (s.length() >= maximumLength) return;
                s = s.substring(0, s.length() - 1);
                s = s + digit + ".";
            } else {
                // A new number starts positive, so any sign or "E" in the lower-left view is
                // cleared.
                negative = false;
                bottomLeftScreen.setText("");
                s = digit + ".";
            }
        }

        bottomRightScreen.setText(s);
        digitEntered = true;
        freshEntry = false;
        // The typed number can now serve as either operand: an operator reads it into
        // firstOperand, equals into secondOperand.
        captureOperand = true;
        secondOperandReady = true;

        // Reformatting would drop a typed trailing zero: "1.0" would become "1." and a following 5
        // would give 1.5 instead of 1.05.
        if (decimalMode && digit.equals("0")) {
            return;
        }
        // Reformatting inserts grouping commas, so "1234." becomes "1,234.".
        showValue(getDisplayValue());
    }

    // Handle operator logic for all operators (e.g. +, -, *, /)
    public final void setOperator(char operator) {
        // Check if an operator was previously pressed
        if (digitEntered && operatorPending && !equalsPressed) {
            // A zero divisor puts the controller into the error state and returns before the new
            // operator is stored, so pendingOperator and the operands keep their old values.
            if ((getDisplayValue().compareTo(BigDecimal.ZERO) == 0) && (pendingOperator == '/')) {

                bottomLeftScreen.setText("E");
                showToast(activity.getResources().getString(R.string.error_divisor_zero), Toast.LENGTH_LONG);

                errorState = true;
                digitEntered = false;
                decimalMode = false;
                captureOperand = false;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;
                chainActive = false;

                return;
            }

            // Running the pending operation first makes chains evaluate left to right: 2 + 3 *
            // shows 5 before * is stored, and the lines below read that 5.
            secondOperand = getDisplayValue();
            computeResult();
        }

        pendingOperator = operator;
        // A new operation starts a new percentage chain.
        percentBase = null;

        // Track multiplication chains
        if (operator == '*') {
            // Saved so a later equals with no second operand can reuse the last multiplicand.
            multiplicand = getDisplayValue();
        }

        // After a chained computation the display holds the result, so 2 + 3 * makes firstOperand
        // 5.
        if (captureOperand) {
            firstOperand = getDisplayValue();
            captureOperand = false;
        }
        // Clearing digitEntered makes the next digit start a new number instead of extending the
        // displayed one.
        digitEntered = false;
        decimalMode = false;
        operatorPending = true;
        secondOperandReady = false;
        chainActive = true;
    }

    public final void computeResult() {
        // Only errorState and the "E" change here; the other flags keep their values.
        if ((firstOperand == null) || (secondOperand == null)) {
            bottomLeftScreen.setText("E");
            showToast(activity.getResources().getString(R.string.error_operand_empty), Toast.LENGTH_LONG);

            errorState = true;

            return;
        }

        lastOperator = pendingOperator;

        if (pendingOperator == '+') {
            result = firstOperand.add(secondOperand);
        } else if (pendingOperator == '-') {
            result = firstOperand.subtract(secondOperand);
        } else if (pendingOperator == '*') {
            result = firstOperand.multiply(secondOperand);
        } else if (pendingOperator == '/') {
            // Division keeps 26 fraction digits with banker's rounding, so 1 / 3 gives 0. followed
            // by 26 threes, and formatDecimal shows all of them.
            result = firstOperand.divide(secondOperand, 26, RoundingMode.HALF_EVEN);
        }

        // If pendingOperator is none of the four, result keeps its earlier value and that is
        // displayed.
        showValue(result);
    }

    public final void showValue(BigDecimal value) {
        if (value == null) {
            bottomLeftScreen.setText("E");
            showToast(activity.getResources().getString(R.string.error_value_empty), Toast.LENGTH_LONG);

            return;
        }
        // The formatted text keeps its minus sign, so it is cut off and shown in the lower-left
        // view instead, and negative is set so getDisplayValue can rebuild the value: -1234.5
        // shows "-" and "1,234.5".
        String displayValue = formatDecimal(value);
        if (value.signum() < 0) {
            bottomLeftScreen.setText("-");
            negative = true;
            displayValue = displayValue.substring(1);
        } else {
            bottomLeftScreen.setText("");
            negative = false;
        }
        bottomRightScreen.setText(displayValue);
    }

    public final void showToast(String text, int duration) {
        // Cancelling first stops repeated errors from queuing toasts behind each other.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity.getApplicationContext(), text, duration);
        toast.show();
    }

    public final int dpToPx(float dp) {
        // The cast truncates: 27dp at density 2.625 is 70.875 and becomes 70px.
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics()));
    }

    public void onClick(View view) {

        // Check if vibration is enables and perform effect
        if (vibrationEnabled) {
            vibrator.vibrate(80);
        }

        // Handle click

        if (view.getId() == R.id.imagebutton_mc && !errorState) {
            // MC clears only the register and the top row; calculation flags are untouched.
            memory = BigDecimal.ZERO;
            topLeftScreen.setText("");
            topRightScreen.setText("");

            return;
        } else if (view.getId() == R.id.imagebutton_mr && !errorState) {
            // Recall behaves like a typed number that the next digit replaces (freshEntry), yet it
            // can serve as either operand.
            showValue(memory);
            digitEntered = true;
            decimalMode = false;
            freshEntry = true;
            captureOperand = true;
            secondOperandReady = true;

            return;
        } else if (view.getId() == R.id.imagebutton_m_add && !errorState) {
            applyMemoryOperation('+');

            return;
        } else if (view.getId() == R.id.imagebutton_m_subtract && !errorState) {
            applyMemoryOperation('-');

            return;
        } else if (view.getId() == R.id.imagebutton_clear) {

            // A first press after typing clears only the entry (5 + 3 C leaves 5 + waiting); a
            // press with no digit pending resets every operand, operator and flag, including
            // errorState. Division-by-zero errors clear digitEntered, so one press leaves them.
            bottomRightScreen.setText("0.");
            decimalMode = false;
            bottomLeftScreen.setText("");
            negative = false;

            if (digitEntered) {
                digitEntered = false;
            } else {
                errorState = false;
                digitEntered = false;
                multiplicand = null;
                percentBase = null;
                firstOperand = null;
                secondOperand = null;
                result = null;
                lastOperator = ' ';
                pendingOperator = ' ';
                captureOperand = true;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;
                chainActive = false;
                freshEntry = true;
            }
        } else if (view.getId() == R.id.imagebutton_dot && !errorState) {
            // A dot on a new number shows "0." so the following digits land after it; on a number
            // already being typed the text is unchanged and only decimal mode starts.
            decimalMode = true;
            if (freshEntry || !digitEntered) {
                bottomRightScreen.setText("0.");
            }

            digitEntered = true;
            freshEntry = false;
        } else if (view.getId() == R.id.imagebutton_sign && !errorState) {
            // Only the flag and the lower-left view change; the magnitude text stays as it is.
            String sign;
            if (negative) {
                negative = false;
                sign = "";
            } else {
                negative = true;
                sign = "-";
            }
            bottomLeftScreen.setText(sign);

            // While the display still is the first operand (e.g. 5 + then ±), firstOperand is
            // updated to the flipped value, here -5.
            if (!(secondOperandReady) && (firstOperand != null)) {
                firstOperand = getDisplayValue();
            }
        } else if (view.getId() == R.id.imagebutton_percent && !errorState) {
            freshEntry = true;
            // Cases: with + or − and a typed b, b percent of a is added or subtracted; with / or
            // *, a is divided or multiplied by b/100, and the percent can be pressed again.
            // Without an active chain nothing is computed.
            if (!chainActive) {
                // No operation in progress: nothing to apply the percentage to.
            } else if ((pendingOperator == '+' && !secondOperandReady) || (pendingOperator == '-' && !secondOperandReady)) {
                // No second operand for + or -: discard the operation and reset the display.
                firstOperand = null;
                secondOperand = null;
                result = null;
                digitEntered = false;
                decimalMode = false;
                captureOperand = true;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;
                pendingOperator = ' ';
                bottomRightScreen.setText("0.");
                chainActive = false;
            } else {
                if (pendingOperator == '+' || pendingOperator == '-') {
                    secondOperand = getDisplayValue();
                    // Example: 200 + 10 % makes secondOperand 10 / 100 × 200 = 20, and the result
                    // is 220.
                    secondOperand = secondOperand.divide(new BigDecimal("100"), 26, RoundingMode.HALF_EVEN);
                    secondOperand = firstOperand.multiply(secondOperand);
                    computeResult();
                    // Storing a as secondOperand means a later = with no new operator adds a
                    // again: 220 then 420.
                    secondOperand = firstOperand;
                    chainActive = false;
                } else if (pendingOperator == '/') {
                    // Example: 50 / 20 % gives 50 / 0.2 = 250, stored in percentBase, with
                    // secondOperand restored to 20; a second % divides 250 by 0.2 again, giving
                    // 1250.
                    if (percentBase != null) {
                        // This is the second or later % in this chain, and percentBase was set
                        // the last time % was used:
                        firstOperand = percentBase;
                    } else {
                        // This is the first % in the chain; take b from the display:
                        secondOperand = getDisplayValue();
                    }
                    // The zero check runs before dividing b by 100, and on error the operands keep
                    // their values.
                    if (secondOperand.compareTo(BigDecimal.ZERO) == 0) {

                        bottomLeftScreen.setText("E");
                        showToast(activity.getResources().getString(R.string.error_divisor_zero), Toast.LENGTH_LONG);

                        errorState = true;
                        digitEntered = false;
                        decimalMode = false;
                        captureOperand = false;
                        secondOperandReady = false;
                        operatorPending = false;
                        equalsPressed = false;
                        chainActive = false;

                        return;
                    }
                    // Calculate b/100:
                    secondOperand = secondOperand.divide(new BigDecimal("100"), 26, RoundingMode.HALF_EVEN);
                    computeResult();
                    // Store a/(b/100):
                    percentBase = result;
                    // Calculate b:
                    secondOperand = secondOperand.multiply(new BigDecimal("100"));
                    // This result could next be divided by c, allow % to be applied again.
                    chainActive = true;
                } else if (pendingOperator == '*') {
                    // Reuse the stored base if % was already applied in this chain,
                    // otherwise store the first operand as the base.
                    if (percentBase != null) {
                        // Example: 200 * 10 % stores 200 as percentBase and shows 200 × 0.1 = 20;
                        // a second % reads 20 from the display and shows 200 × 0.2 = 40.
                        firstOperand = percentBase;
                        secondOperand = getDisplayValue();
                    } else {
                        percentBase = firstOperand;
                        secondOperand = getDisplayValue();
                    }
                    // Calculate b/100:
                    secondOperand = secondOperand.divide(new BigDecimal("100"), 26, RoundingMode.HALF_EVEN);
                    computeResult();
                    // This result could next be multiplied by c, allow % to be applied again.
                    chainActive = true;
                }
                // The operator is consumed, and captureOperand lets the next operator take the
                // percent result as firstOperand.
                digitEntered = false;
                decimalMode = false;
                captureOperand = true;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;
            }
        } else if (view.getId() == R.id.imagebutton_sqrt && !errorState) {
            freshEntry = true;
            decimalMode = false;
            // The root is taken of the magnitude through double and written with Double.toString,
            // e.g. 2 shows "1.4142135623730951"; for a negative display the error state is set and
            // "E" shown.
            BigDecimal valueX = getDisplayValue();
            if (negative) {
                valueX = valueX.negate();
                errorState = true;
                bottomLeftScreen.setText("E");
            }
            bottomRightScreen.setText(Double.toString(StrictMath.sqrt(valueX.doubleValue())));
            if (!operatorPending && captureOperand) {
                captureOperand = true;
            } else if (operatorPending && !secondOperandReady) {
                secondOperandReady = true;
            }
        } else if (view.getId() == R.id.imagebutton_0 && !errorState) {
            appendDigit("0");
        } else if (view.getId() == R.id.imagebutton_1 && !errorState) {
            appendDigit("1");
        } else if (view.getId() == R.id.imagebutton_2 && !errorState) {
            appendDigit("2");
        } else if (view.getId() == R.id.imagebutton_3 && !errorState) {
            appendDigit("3");
        } else if (view.getId() == R.id.imagebutton_4 && !errorState) {
            appendDigit("4");
        } else if (view.getId() == R.id.imagebutton_5 && !errorState) {
            appendDigit("5");
        } else if (view.getId() == R.id.imagebutton_6 && !errorState) {
            appendDigit("6");
        } else if (view.getId() == R.id.imagebutton_7 && !errorState) {
            appendDigit("7");
        } else if (view.getId() == R.id.imagebutton_8 && !errorState) {
            appendDigit("8");
        } else if (view.getId() == R.id.imagebutton_9 && !errorState) {
            appendDigit("9");
        } else if ((view.getId() == R.id.imagebutton_add) && !errorState) {
            setOperator('+');
        } else if (view.getId() == R.id.imagebutton_subtract && !errorState) {
            setOperator('-');
        } else if (view.getId() == R.id.imagebutton_multiplication && !errorState) {
            setOperator('*');
        } else if (view.getId() == R.id.imagebutton_obelus && !errorState) {
            setOperator('/');
        } else if (view.getId() == R.id.imagebutton_equal && !errorState) {
            equalsPressed = true;
            // With no operator and no earlier result there is nothing to compute, so = only ends
            // the current entry.
            if ((pendingOperator == ' ') && (result == null)) {
                digitEntered = false;
                decimalMode = false;
                equalsPressed = false;
                chainActive = false;
                return;
            } else if (!operatorPending && result != null) {
                // Pressing equals without a pending operator reuses the last operation:
                if (lastOperator != '*') {
                    // Other operators: take the displayed result as the first operand:
                    firstOperand = getDisplayValue();
                    // Example: 5 + 3 = shows 8, and a second = gives 11 because secondOperand is
                    // still 3; after 3 * 4 = 12, a second = multiplies the displayed 12 by
                    // firstOperand 3, giving 36.
                    secondOperandReady = false;
                } else {
                    // Multiplication: keep the first operand and take the display as the second:
                    secondOperandReady = true;
                }
            } else if (!digitEntered && operatorPending && !secondOperandReady) {
                // No second operand was entered before = was pressed:

                if (pendingOperator == '*') {
                    firstOperand = getDisplayValue(); // a*  =  a*a
                } else if (pendingOperator == '/') {
                    firstOperand = BigDecimal.ONE; // a/  =  1/a
                } else if (result != null) {
                    // Reuse an operand of the previous calculation
                    firstOperand = (lastOperator == '*') ? multiplicand : secondOperand;
                } else {
                    firstOperand = BigDecimal.ZERO; // 5+=5, 5-=-5
                }
                // The display is then read as secondOperand below, so 4 * = gives 16, 4 / = gives
                // 0.25 and 5 − = gives 0 − 5.
                secondOperandReady = true;
            }
            // While an operator is pending the divisor is the display; on a repeated equals it is
            // the stored secondOperand.
            if ((pendingOperator == '/') && ((operatorPending ? getDisplayValue() : secondOperand).compareTo(BigDecimal.ZERO) == 0)) {

                bottomLeftScreen.setText("E");
                showToast(activity.getResources().getString(R.string.error_divisor_zero), Toast.LENGTH_LONG);

                errorState = true;
                digitEntered = false;
                decimalMode = false;
                captureOperand = false;
                secondOperandReady = false;
                operatorPending = false;
                equalsPressed = false;

                chainActive = false;
                return;
            }
            // On a repeated equals after + , − or /, secondOperandReady is false and the stored
            // secondOperand is reused.
            if (secondOperandReady) {
                secondOperand = getDisplayValue();
            }
            computeResult();

            digitEntered = false;
            decimalMode = false;
            // captureOperand makes a following operator start from the shown result.
            captureOperand = true;
            secondOperandReady = false;
            operatorPending = false;
            equalsPressed = false;

            // Keeping the chain only after * or / means a later % applies to those results, while
            // after + or − it does nothing.
            if ((lastOperator == '*') || (lastOperator == '/')) {
                chainActive = true;
            } else {
                chainActive = false;
            }
        }
    }
}
