package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import e2.a_2;

/**
 * Stand-in for the billing library's flow screen: it ends the open billing flow in the stand-in
 * store (bought when a test has set the store paid, else cancelled) and closes.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The real screen opens the store's purchase UI; this one ends the flow at once.
        a_2.finishFlow();
        finish();
    }
}
