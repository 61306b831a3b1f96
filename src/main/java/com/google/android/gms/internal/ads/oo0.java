/*
 * Builds a po0 result in one of two ways chosen by kind, stores it in target.m and returns it.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements mw0 {
    public final int a;
    public final un b;

    public oo0(un target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object a(Object obj) {
        int kind = this.a;
        un target = this.b;
        switch (kind) {
            // Kind 0 takes an rd0 error, logs it and builds po0 from null and target.Z(). Every
            // other kind takes the default branch, which wraps an ro with a vq0 built from its r.
            case 0:
                rd0 error = (rd0) obj;
                e3.e0_2.h("", error);
                e3.e0_2.a("Failed to get a cache key, reverting to legacy flow.");
                po0 legacyResult = new po0(null, target.Z());
                target.m = legacyResult;
                return legacyResult;
            default:
                ro roValue = (ro) obj;
                po0 result = new po0(roValue, new vq0(roValue.r));
                target.m = result;
                return result;
        }
    }
}
