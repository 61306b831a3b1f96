package e2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a product's details as the store describes them: its JSON (b), id (c), type (d),
 * details token (f), serialized doc id (g) and its offer (a()).
 */
public final class h_2 {

    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final g_2 offer;

    h_2(String productId, String productType, String packageName, String formattedPrice) {
        this.c = productId;
        this.d = productType;
        this.f = "";
        this.g = null;
        this.offer = new g_2(formattedPrice, "offer:" + productId);
        try {
            this.b = new JSONObject().put("productId", productId).put("type", productType).put("packageName", packageName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public g_2 a() {
        return offer;
    }
}
