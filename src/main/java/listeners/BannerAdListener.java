package listeners;

import android.view.View;

import com.belvatro.classiccalculatorfree.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the banner once an ad has loaded and hides it again when a load fails.
 */
public final class BannerAdListener extends AdListener {

    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // adView is null in the full version or once the banner is removed, so both callbacks
        // check it.
        if (activity.adView != null) {
            activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (activity.adView != null) {
            // INVISIBLE, not GONE, keeps the banner's space in the layout.
            activity.adView.setVisibility(View.INVISIBLE);
        }
    }
}
