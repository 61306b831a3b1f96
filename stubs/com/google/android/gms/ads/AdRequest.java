package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request: carries nothing. */
public class AdRequest {
    /**
     * The builder is ignored; the real request keeps its settings.
     */
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
