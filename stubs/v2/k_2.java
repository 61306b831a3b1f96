package v2;

import android.content.Context;
import com.google.android.gms.ads.AdView;

/** Stand-in for the obfuscated banner base view: short names over {@link AdView}. */
public class k_2 extends AdView {
    private g_2 adSize;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void b(f_2 request) {
        loadAd(request);
    }

    public void a() {
        destroy();
    }

    public void c() {
        pause();
    }

    public void d() {
        resume();
    }
}
