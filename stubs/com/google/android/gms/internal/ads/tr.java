package com.google.android.gms.internal.ads;

/** Stand-in for the obfuscated ads utility holder. */
public final class tr {
    public static final e.i_2 b = new e.i_2();
}
