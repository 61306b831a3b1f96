package v2;

/** Stand-in for the obfuscated ad size: width and height in dp. */
public class g_2 {
    /** Standard 320x50 banner. */
    public static final g_2 i = new g_2(320, 50);
    /** Fallback used when no display metrics are available. */
    public static final g_2 k = new g_2(320, 50);

    public final int a;
    public final int b;
    public boolean d;

    public g_2(int widthDp, int heightDp) {
        this.a = widthDp;
        this.b = heightDp;
    }
}
