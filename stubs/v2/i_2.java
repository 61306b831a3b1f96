package v2;

import android.content.Context;

/** Stand-in for the obfuscated banner view class the app creates. */
public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
