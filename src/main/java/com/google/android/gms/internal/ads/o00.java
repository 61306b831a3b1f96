/*
 * Forwards ad lifecycle callbacks to tracker j. Each active callback locks tracker.d, records
 * SystemClock.elapsedRealtime into a tracker field and notifies tracker.b. c0 must run first to
 * set k, because a, q, u and z do nothing on the timing fields while k is -1. The remaining
 * callbacks have empty bodies.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class o00 implements o20, c3.a_2, l30, a20, m10, f40 {
    public final w3.a_2 i;
    public final jr j;

    public o00(w3.a_2 clock, jr tracker) {
        this.i = clock;
        this.j = tracker;
    }

    @Override
    public final void C0(ro ad) {
    }

    @Override
    public final void a() {
        jr tracker = this.j;
        synchronized (tracker.d) {
            // Acts only after c0 set k and when list c has entries. last.b is written only while
            // it is -1, so later calls keep the first time.
            if (tracker.k != -1L && !tracker.c.isEmpty()) {
                ir last = (ir) tracker.c.getLast();
                if (last.b == -1L) {
                    last.b = SystemClock.elapsedRealtime();
                    tracker.b.b(tracker);
                }
            }
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void c0(yp0 event) {
        jr tracker = this.j;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        synchronized (tracker.d) {
            tracker.k = elapsedRealtime;
            if (elapsedRealtime != -1L) {
                tracker.b.b(tracker);
            }
        }
    }

    @Override
    public final void d() {
    }

    public final void e(c3.c3_2 info) {
        jr tracker = this.j;
        synchronized (tracker.d) {
            // The chained assignment stores the same time in j and passes it to b.g.
            long now = tracker.j = SystemClock.elapsedRealtime();
            tracker.b.g(info, now);
        }
    }

    @Override
    public final void f(boolean enabled) {
    }

    @Override
    public final void j(boolean enabled) {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void m0(fc fcVar) {
        jr tracker = this.j;
        synchronized (tracker.d) {
            tracker.b.e();
        }
    }

    @Override
    public final void q() {
        jr tracker = this.j;
        synchronized (tracker.d) {
            // g is recorded only the first time after k is set, while b.d() is called on every q.
            if (tracker.k != -1L && tracker.g == -1L) {
                tracker.g = SystemClock.elapsedRealtime();
                tracker.b.b(tracker);
            }
            tracker.b.d();
        }
    }

    @Override
    public final void s(fc fcVar) {
    }

    @Override
    public final void u() {
        jr tracker = this.j;
        synchronized (tracker.d) {
            if (tracker.k != -1L) {
                // h is overwritten on every call once k is set, unlike g.
                tracker.h = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void v(ap apVar, String str, String str2) {
    }

    @Override
    public final void w0(fc fcVar) {
        jr tracker = this.j;
        synchronized (tracker.d) {
            tracker.b.f();
        }
    }

    @Override
    public final void x() {
    }

    @Override
    public final void z() {
        jr tracker = this.j;
        synchronized (tracker.d) {
            if (tracker.k != -1L) {
                // Each z after k is set appends a new entry with a set to now, adds one to i, then
                // calls b.c and b.b.
                ir segment = new ir(tracker);
                segment.a = SystemClock.elapsedRealtime();
                tracker.c.add(segment);
                tracker.i += 1L;
                tracker.b.c();
                tracker.b.b(tracker);
            }
        }
    }
}
