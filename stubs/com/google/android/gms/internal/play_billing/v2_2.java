package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Stand-in for the billing library's read-only list: j is the empty list, n copies a collection.
 */
public final class v2_2 extends AbstractList<Object> {

    public static final v2_2 j = new v2_2(new Object[0]);

    private final Object[] items;

    private v2_2(Object[] items) {
        this.items = items;
    }

    public static v2_2 n(Collection<?> items) {
        return new v2_2(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
