/*
 * Gives PurchaseDialogFragment a callback holding the BillingListener that opened the dialog.
 */
package com.obtazo.classiccalculator;

import app.settings.PurchaseDialogFragment;

public class PurchaseDialogCallback implements PurchaseDialogFragment.Callback {

    public final BillingListener listener;

    public PurchaseDialogCallback(BillingListener listener) {
        super();
        this.listener = listener;
    }

}
