package e2;

/**
 * Stand-in for a billing result: a response code (b, 0 is OK) and a debug message (c). f_2.b()
 * starts a result to fill in and a() finishes it.
 */
public final class f_2 {

    public int b;
    public String c = "";

    public static f_2 b() {
        return new f_2();
    }

    static f_2 of(int code, String message) {
        f_2 result = new f_2();
        result.b = code;
        result.c = message;
        return result;
    }

    public f_2 a() {
        return of(b, c);
    }
}
