package androidx.appcompat.widget;

/**
 * Stand-in for the billing library's two-value builder: a product's id and type, or its details
 * and offer token.
 */
public final class b0_2 {

    public Object j;
    public Object k_3;

    public b0_2(int variant, Object unused) {
    }
}
