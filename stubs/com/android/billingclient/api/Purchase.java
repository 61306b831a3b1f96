package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for a purchase in the stand-in store (see e2.a_2): its products, token, and whether it
 * has been acknowledged.
 */
public final class Purchase {

    public final List<String> products;
    public final String purchaseToken;
    public final String originalJson;
    /** The stand-in store signs nothing. */
    public final String signature = "";
    /**
     * Set directly here; the real Purchase reads it from its JSON.
     */
    public volatile boolean acknowledged;

    public Purchase(String productId, String purchaseToken) {
        this.products = List.of(productId);
        this.purchaseToken = purchaseToken;
        this.originalJson = "{\"productIds\":[\"" + productId + "\"],\"purchaseToken\":\"" + purchaseToken + "\"}";
    }

    /** The purchased products' ids. */
    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
