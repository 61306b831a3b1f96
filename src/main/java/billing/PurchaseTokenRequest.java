package billing;

import h2.h_2;

/**
 * Request carrying a purchase token; the handler and error listener go to h_2.
 */
public final class PurchaseTokenRequest extends h_2 {
    public final String token;

    public PurchaseTokenRequest(BillingResponseHandler handler, j2.b_2 errorListener, String token) {
        super(handler, errorListener);
        this.token = token;
    }
}
