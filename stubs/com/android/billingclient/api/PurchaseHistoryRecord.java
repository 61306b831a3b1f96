package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a purchase history record: its JSON (a), signature (b) and the parsed JSON (c).
 */
public final class PurchaseHistoryRecord {

    public final String a;
    public final String b;
    public final JSONObject c;

    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.a = originalJson;
        this.b = signature;
        try {
            this.c = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
