package billing;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.darkhean2labs.belvatro.retrocalculatorfree.R;

import java.util.Collections;
import java.util.Map;

/**
 * Request carrying a purchase token to the purchase check; the handler and error listener go to
 * the Volley request.
 */
public final class PurchaseTokenRequest extends StringRequest {
    public final String token;

    public PurchaseTokenRequest(BillingResponseHandler handler, Response.ErrorListener errorListener, String token) {
        super(Method.POST, handler.billingManager.activity.getString(R.string.purchase_check_url), handler, errorListener);
        this.token = token;
    }

    @Override
    protected Map<String, String> getParams() {
        return Collections.singletonMap("token", token);
    }
}
