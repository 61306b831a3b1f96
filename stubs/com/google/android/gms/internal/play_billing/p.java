package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's helpers: logging, and reading a store response bundle.
 */
public final class p {

    private p() {
    }

    /** The bundle's RESPONSE_CODE; 6 (error) when there is none. */
    public static int a(Bundle response, String tag) {
        if (response == null || !response.containsKey("RESPONSE_CODE")) {
            e(tag, "Unexpected store response.");
            return 6;
        }
        return response.getInt("RESPONSE_CODE");
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String c(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
