/*
 * Represents an inclusive int range with step 1 on top of IntProgression. Equality and hashing
 * treat every empty range, where first is greater than last, as one value.
 */
package app.range;

public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0);
    }

    /**
     * The step is fixed at 1, so an endInclusive below start gives an empty range.
     */
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof IntRange)) {
            return false;
        }
        // Any two empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
        if (this.isEmpty() && ((IntRange)o).isEmpty()) {
            return true;
        }
        final IntRange intRange = (IntRange)o;
        return this.first == intRange.first && this.last == intRange.last;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            return -1;
        }
        // Every empty range hashes to -1 to match equals. Otherwise 2..5 gives 2*31+5=67, and
        // large bounds wrap around in int arithmetic.
        return this.first * 31 + this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
