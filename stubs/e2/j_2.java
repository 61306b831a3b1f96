package e2;

import androidx.appcompat.widget.m_2;

import java.util.List;

/**
 * Stand-in for the params of a product details query: the products to describe.
 */
public final class j_2 {

    public final List<?> a;

    public j_2(m_2 builder) {
        this.a = (List<?>) builder.i;
    }
}
