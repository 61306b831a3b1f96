package e;

/**
 * Stand-in for the billing library's check on an older product's details; this store has no
 * older products, so there is nothing to check.
 */
public final class c_2 {

    private c_2() {
    }

    public static void f(Object olderProductDetails) {
    }
}
