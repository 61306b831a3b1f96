package app.settings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import ui.DialogHost;

/**
 * Two-button purchase dialog: the yes button shows the caller's message and the body shows a fixed
 * purchase description.
 */
public final class PurchaseDialogFragment extends m_2 {

    public final String message;
    public Button yesBtn, cancelBtn;
    public final DialogHost host;

    public PurchaseDialogFragment(String message, DialogHost h) {
        super();
        this.message = message;
        this.host = h;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.standard_dialog_fragment, container, false);
        Dialog d = this.m0;
        if (d != null) {
            // Touching outside the dialog does not dismiss it, so only the two buttons close it.
            d.setCanceledOnTouchOutside(false);
            Window w =d.getWindow();
            // Window features must be requested before content is added, which is why the title is
            // removed here during view creation.
            if (w != null) w.requestFeature(Window.FEATURE_NO_TITLE);
        }
        TextView tv = view.findViewById(R.id.sdf_textview);
        yesBtn = view.findViewById(R.id.sdf_button);
        cancelBtn = view.findViewById(R.id.sdf_button1);
        tv.setText(n().getString(R.string.purchase_description));
        yesBtn.setText(message);
        cancelBtn.setText(n().getString(R.string.cancel));
        // Mode 0 makes this the purchase button and mode 1 makes the other one cancel.
        yesBtn.setOnClickListener(new DialogButtonListener(this, 0));
        cancelBtn.setOnClickListener(new DialogButtonListener(this, 1));
        return view;
    }

}
