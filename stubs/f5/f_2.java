package f5;

import java.util.AbstractList;

/**
 * Stand-in for a read-only list of one item, whose list iterator is an f5.a_2.
 */
public final class f_2 extends AbstractList<Object> {

    private final Object item;

    f_2(Object item) {
        this.item = item;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public a_2 listIterator(int index) {
        return new a_2(super.listIterator(index));
    }
}
