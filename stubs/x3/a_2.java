package x3;

import android.util.Log;

/**
 * Stand-in for the billing client's logger: e0 describes a failed operation, m logs it.
 */
public final class a_2 {

    public static String e0(int reason, int operation, com.android.billingclient.api.BillingResult result) {
        return "operation " + operation + " failed (" + reason + "): " + result.getResponseCode() + " " + result.getDebugMessage();
    }

    public void m(Object entry) {
        Log.w("BillingClient", String.valueOf(entry));
    }
}
