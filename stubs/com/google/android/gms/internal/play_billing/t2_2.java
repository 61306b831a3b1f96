package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

/**
 * Stand-in for the billing library's read-only list base.
 */
public abstract class t2_2 extends AbstractList<Object> {
}
