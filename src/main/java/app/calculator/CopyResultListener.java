/*
 * Long-pressing the number view copies its text to the clipboard under a label from resources and
 * shows a short confirmation through the controller's showToast. The display's trailing dot is
 * removed first, but grouping commas stay. Empty text returns false, so the long click is left to
 * other handlers.
 */
package app.calculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

// Copies the displayed result to the clipboard on long click
public final class CopyResultListener implements View.OnLongClickListener {

	public final CalculatorController calculator;
	public CopyResultListener(CalculatorController calculator) {
		this.calculator = calculator;
	}

	@Override
	public final boolean onLongClick(View view) {
		String resultValue = calculator.bottomRightScreen.getText().toString();
		if (!resultValue.isEmpty()) {
			// The display always ends in a dot, which is dropped: "1,234." copies as "1,234".
			if (resultValue.charAt(resultValue.length() - 1) == '.') {
				resultValue = resultValue.substring(0, resultValue.length() - 1);
			}
			ClipboardManager clipboard = (ClipboardManager) calculator.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(calculator.activity.getResources().getString(R.string.result), resultValue);
			clipboard.setPrimaryClip(clip);
			calculator.showToast(calculator.activity.getString(R.string.copied), Toast.LENGTH_SHORT);
			return true;
		} else {
			return false;
		}
	}
}
