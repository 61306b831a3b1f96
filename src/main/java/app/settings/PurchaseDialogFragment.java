/*
 * Shows a two-button purchase dialog: a fixed description text, a confirm button labeled with the
 * message passed in, and a cancel button. The view is inflated from standard_dialog_fragment, and
 * each button gets a DialogButtonListener, mode 0 for confirm and 1 for cancel, which reaches back
 * through host to the settings screen and its billing manager.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import com.obtazo.classiccalculator.PurchaseDialogCallback;

public final class PurchaseDialogFragment extends DialogFragment {

    public final String message;
    public Button yesBtn, cancelBtn;
    public final PurchaseDialogCallback host;

    public PurchaseDialogFragment(String message, PurchaseDialogCallback host) {
        super();
        this.message = message;
        this.host = host;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.standard_dialog_fragment, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touching outside the dialog no longer dismisses it; the buttons or the back key
            // still close it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            // requestFeature must run before the window's content is set, which is why the title
            // bar is removed here during view creation.
            if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        TextView tv = view.findViewById(R.id.sdf_textview);
        yesBtn = view.findViewById(R.id.sdf_button);
        cancelBtn = view.findViewById(R.id.sdf_button1);
        tv.setText(getResources().getString(R.string.purchase_description));
        // The confirm label comes from the constructor's message, while the other two texts come
        // from resources.
        yesBtn.setText(message);
        cancelBtn.setText(getResources().getString(R.string.cancel));
        yesBtn.setOnClickListener(new DialogButtonListener(this, 0));
        cancelBtn.setOnClickListener(new DialogButtonListener(this, 1));
        return view;
    }

    /**
     * What the dialog's host implements.
     */
    public interface Callback {
    }
}
