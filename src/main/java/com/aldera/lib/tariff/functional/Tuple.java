/*
 * An immutable pair with public final fields. Either element may be null, and equals and hashCode
 * handle null on both sides.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * Immutable pair compared by value.
 */
public final class Tuple<A, B> implements Serializable {

    public final A one;
    public final B two;

    private Tuple(A one, B two) {
        this.one = one;
        this.two = two;
    }

    public static <A, B> Tuple<A, B> create(A one, B two) {
        return new Tuple<>(one, two);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tuple)) return false;
        Tuple<?, ?> that = (Tuple<?, ?>) o;
        return (one == null ? that.one == null : one.equals(that.one))
                && (two == null ? that.two == null : two.equals(that.two));
    }

    @Override
    public int hashCode() {
        // The first element is weighted by 31, so swapping the elements usually changes the hash,
        // and a null element counts as 0.
        return 31 * (one == null ? 0 : one.hashCode()) + (two == null ? 0 : two.hashCode());
    }

    @Override
    public String toString() {
        return "Tuple{" + one + ", " + two + '}';
    }
}
