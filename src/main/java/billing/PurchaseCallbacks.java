/*
 * Callbacks that billing code invokes with an offer token, a state, or a retry state.
 */
package billing;

public interface PurchaseCallbacks {
    void onOfferTokenReceived(String offerToken);

    void onStateChanged(int state);

    void onRetryState(int retryState);
}
