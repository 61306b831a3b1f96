package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a purchase history record: its JSON, its signature and the parsed JSON (c).
 */
public final class PurchaseHistoryRecord {

    private final String originalJson;
    private final String signature;
    public final JSONObject c;

    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
        try {
            this.c = new JSONObject(originalJson);
        } catch (JSONException e) {
            // The real constructor throws the JSONException itself.
            throw new IllegalArgumentException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
