package c3;

import com.google.android.gms.internal.ads.le;

/** Stand-in for the obfuscated flag registry: returns each flag's fixed value. */
public class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    /** Reads flag values. */
    public static final class Flags {
        public Object a(le flag) {
            return flag.value;
        }
    }
}
