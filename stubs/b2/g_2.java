package b2;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the obfuscated ad request builder. */
public class g_2 extends AdRequest.Builder {
    public final int variant;

    public g_2(int variant) {
        this.variant = variant;
    }
}
