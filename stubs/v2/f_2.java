package v2;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the obfuscated ad request. */
public class f_2 extends AdRequest {
    public f_2(b2.g_2 builder) {
        super(builder);
    }
}
