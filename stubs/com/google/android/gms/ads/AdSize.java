package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner size: width and height in dp. */
public class AdSize {
    /** Used when no display metrics are available. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    /** Set on a size computed from the screen width for an anchored banner. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
