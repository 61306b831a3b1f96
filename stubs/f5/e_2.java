package f5;

/**
 * Stand-in for the read-only list factory: l makes a list of one item.
 */
public final class e_2 {

    private e_2() {
    }

    public static f_2 l(Object item) {
        return new f_2(item);
    }
}
