package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads SDK has initialized; the banner loads on its own, so nothing waits for this.
 */
public final class InitializationListener implements OnInitializationCompleteListener {

    /**
     * Nothing happens here, whatever the status reports.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
