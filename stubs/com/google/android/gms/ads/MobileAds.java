package com.google.android.gms.ads;

import android.content.Context;
import c3.j2_2;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Google Mobile Ads entry point: initialises the local settings manager. */
public final class MobileAds {
    /** Initialises on the calling thread, or tells the listener at once if already done. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        j2_2 m = j2_2.c();
        boolean done;
        boolean start = false;
        synchronized (m.a) {
            done = m.d;
            if (!done) {
                if (listener != null) {
                    m.b.add(listener);
                }
                start = !m.c;
                m.c = true;
            }
        }
        if (done && listener != null) {
            listener.onInitializationComplete(m.b());
        } else if (start) {
            synchronized (m.e) {
                m.a(context);
            }
            // Listeners hear before this returns; the real SDK answers later.
            m.e(context);
        }
    }
}
