package androidx.appcompat.widget;

import androidx.activity.h_2;

/**
 * Stand-in for the builder of a product details query: its product list (i).
 */
public final class m_2 {

    public Object i;

    public m_2(h_2 unused) {
    }
}
