package e2;

import androidx.appcompat.widget.b0_2;

/**
 * Stand-in for a product to query: its id (a) and type (b), taken from a builder.
 */
public final class i_2 {

    public final String a;
    public final String b;

    public i_2(b0_2 builder) {
        this.a = (String) builder.j;
        this.b = (String) builder.k_3;
    }
}
