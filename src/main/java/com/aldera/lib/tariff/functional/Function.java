package com.aldera.lib.tariff.functional;

/**
 * A function of one argument.
 */
public interface Function<A, R> {
    R apply(A argument);
}
