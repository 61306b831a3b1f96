package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialisation status: only tells if it is ready. */
public final class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
