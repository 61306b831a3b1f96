package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request configuration; -1 means not set. */
public class RequestConfiguration {
    /**
     * Fixed; the real class takes these from its builder.
     */
    private final int tagForChildDirectedTreatment = -1;
    private final int tagForUnderAgeOfConsent = -1;

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }
}
