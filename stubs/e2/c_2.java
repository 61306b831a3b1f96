package e2;

import androidx.appcompat.widget.b0_2;

/**
 * Stand-in for the product params of a billing flow: the product's details (a) and offer token
 * (b), taken from a builder.
 */
public final class c_2 {

    public final h_2 a;
    public final String b;

    public c_2(b0_2 builder) {
        this.a = (h_2) builder.j;
        this.b = (String) builder.k_3;
    }
}
