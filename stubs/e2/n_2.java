package e2;

/**
 * Stand-in for the standard billing results.
 */
public final class n_2 {

    public static final f_2 a = f_2.of(0, "");
    public static final f_2 CANCELED = f_2.of(1, "The user cancelled the billing flow.");
    public static final f_2 e = f_2.of(5, "Invalid request.");
    public static final f_2 f = f_2.of(-2, "Extra params are not supported.");
    public static final f_2 j = f_2.of(-1, "The billing service is disconnected.");
    public static final f_2 k = f_2.of(-3, "The billing service timed out.");
    public static final f_2 l = f_2.of(-2, "Subscriptions are not supported.");
    public static final f_2 n = f_2.of(-2, "Multi-item purchases are not supported.");
    public static final f_2 o = f_2.of(-2, "Offer tokens are not supported.");
    public static final f_2 p = f_2.of(-2, "Product details are not supported.");

    private n_2() {
    }
}
