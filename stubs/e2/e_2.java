package e2;

/**
 * Stand-in for the params of a billing flow: account id (a), profile id (b), whether a package
 * name counts as an extra (c), personalised offer (d), update params (e), product params (f) and
 * older product list (g).
 */
public final class e_2 {

    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public Object e;
    public Object f;
    public Object g;

    public e_2(int variant) {
    }
}
