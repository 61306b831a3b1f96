package androidx.activity;

/**
 * Stand-in for the billing library's empty builder argument.
 */
public final class h_2 {

    private h_2() {
    }
}
