package com.aldera.lib.tariff.functional;

import java.util.Iterator;

public final class Iterators {

    private Iterators() {
    }

    /**
     * Left fold: applies f to the accumulator and each element in turn, starting from initial.
     */
    public static <T, R> R fold(Iterator<? extends T> it, R initial, BinaryFunction<R, ? super T, R> f) {
        R result = initial;
        while (it.hasNext()) {
            result = f.apply(result, it.next());
        }
        return result;
    }
}
