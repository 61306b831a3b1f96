package e3;

import android.util.Log;

/** Stand-in for the obfuscated ads log helper; logs with tag "Ads". */
public final class e0_2 {
    public static void e(String msg) {
        Log.i("Ads", msg);
    }

    public static void h(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void k(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
