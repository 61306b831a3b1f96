package com.google.android.gms.internal.ads;

/** Stand-in for the obfuscated ads adapter creator; empty. */
public class bl {
    public bl() {
    }
}
