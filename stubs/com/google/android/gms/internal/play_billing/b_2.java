package com.google.android.gms.internal.play_billing;

import java.util.List;

/**
 * Stand-in holding the empty purchase list that failed queries answer.
 */
public final class b_2 {

    public static final List<Object> m = v2_2.j;

    private b_2() {
    }
}
