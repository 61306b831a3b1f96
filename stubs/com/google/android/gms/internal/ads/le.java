package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for an obfuscated ads setting flag with a fixed value. */
public final class le {
    public static final le g9 = new le();

    public final Object value = Boolean.FALSE;

    public static void a(Context context) {
        // Flags are fixed constants here, so there is nothing to load.
    }
}
