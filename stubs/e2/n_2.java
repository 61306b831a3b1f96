package e2;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for the standard billing results.
 */
public final class n_2 {

    public static final BillingResult a = of(0, "");
    public static final BillingResult CANCELED = of(1, "The user cancelled the billing flow.");
    public static final BillingResult e = of(5, "Invalid request.");
    public static final BillingResult f = of(-2, "Extra params are not supported.");
    public static final BillingResult j = of(-1, "The billing service is disconnected.");
    public static final BillingResult k = of(-3, "The billing service timed out.");
    public static final BillingResult l = of(-2, "Subscriptions are not supported.");
    public static final BillingResult n = of(-2, "Multi-item purchases are not supported.");
    public static final BillingResult o = of(-2, "Offer tokens are not supported.");
    public static final BillingResult p = of(-2, "Product details are not supported.");

    private n_2() {
    }

    private static BillingResult of(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
