package androidx.activity.result;

/**
 * Stand-in for a billing flow's subscription update params: old purchase token (l), original
 * external transaction id (m) and the replacement modes (j, k).
 */
public final class j_2 {

    public Object l;
    public Object m;
    public int j;
    public int k;

    public j_2(Object unused) {
    }

    public int a() {
        return j;
    }

    public int d() {
        return k;
    }
}
