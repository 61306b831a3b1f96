package c3;

import com.google.android.gms.ads.RequestConfiguration;

/** Stand-in for the obfuscated request configuration parcel. */
public class v2_2 {
    public final RequestConfiguration configuration;

    public v2_2(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
