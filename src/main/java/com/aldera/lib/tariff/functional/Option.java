/*
 * An immutable optional value in which null means absent. Every empty option shares one instance,
 * create turns null into that instance, and get, getOrElse and map each branch on whether the
 * value is null.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * A value that may be absent. Creating one from null gives the empty option.
 */
public final class Option<T> implements Serializable {

    /**
     * The single empty instance; none() casts it to whatever element type the caller needs.
     */
    private static final Option<Object> NONE = new Option<>(null);

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public static <T> Option<T> create(T value) {
        // create(null) and none() return the same object.
        return value == null ? Option.<T>none() : new Option<>(value);
    }

    public boolean isDefined() {
        return value != null;
    }

    /**
     * Throws when the option is empty.
     */
    public T get() {
        if (value == null) {
            // Callers should check isDefined or use getOrElse first, because calling get on an
            // empty option fails.
            throw new IllegalStateException("Option is empty");
        }
        return value;
    }

    public T getOrElse(T other) {
        return value != null ? value : other;
    }

    public <R> Option<R> map(Function<? super T, ? extends R> f) {
        // If f returns null the result is empty, because it goes through create. On an empty
        // option f is never called.
        return value != null ? Option.<R>create(f.apply(value)) : Option.<R>none();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Option)) return false;
        Object other = ((Option<?>) o).value;
        // Any two empty options are equal, whatever element type they were declared with.
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "None" : "Some(" + value + ')';
    }
}
