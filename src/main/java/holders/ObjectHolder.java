package holders;

/**
 * Holds the object a fragment is created for, such as its settings screen.
 */
public final class ObjectHolder {

    /**
     * Fixed at construction; the constructor accepts any object, null included.
     */
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
