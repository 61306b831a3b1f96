package x3;

import android.util.Log;

/**
 * Stand-in for the billing client's logger: e0 describes a failed operation, m logs it.
 */
public final class a_2 {

    public static String e0(int reason, int operation, e2.f_2 result) {
        return "operation " + operation + " failed (" + reason + "): " + result.b + " " + result.c;
    }

    public void m(Object entry) {
        Log.w("BillingClient", String.valueOf(entry));
    }
}
