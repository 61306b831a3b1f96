package com.google.android.gms.internal.ads;

/** Stand-in for obfuscated ads flags; both off, so initialisation runs on the calling thread. */
public final class kf {
    public static final kf a = new kf();
    public static final kf b = new kf();

    public Object l() {
        return Boolean.FALSE;
    }
}
