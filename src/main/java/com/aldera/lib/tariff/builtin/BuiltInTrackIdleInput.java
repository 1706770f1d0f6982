/*
 * An immutable idle period in milliseconds, compared by its duration.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;

import java.io.Serializable;

/**
 * Idle time in milliseconds.
 */
public final class BuiltInTrackIdleInput implements TrackIdleInput, Serializable {

    private final long duration;

    private BuiltInTrackIdleInput(long duration) {
        this.duration = duration;
    }

    public static TrackInput create(long duration) {
        return new BuiltInTrackIdleInput(duration);
    }

    @Override
    public boolean isEmpty() {
        // A zero duration is empty. LimitedInclusion passes idle inputs through either way.
        return duration == 0;
    }

    @Override
    public long getDurationTotal() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BuiltInTrackIdleInput && ((BuiltInTrackIdleInput) o).duration == duration;
    }

    @Override
    public int hashCode() {
        // This is the same value that Long.hashCode gives for the duration.
        return (int) (duration ^ (duration >>> 32));
    }

    @Override
    public String toString() {
        return "Idle{" + duration + '}';
    }
}
