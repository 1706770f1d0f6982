package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Option;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The recorded track, oldest input first. Immutable: apply returns a new tracker that shares this
 * one as its prefix, so every state of a ride can keep its own tracker cheaply.
 */
public class TaximeterTracker implements Iterable<TrackInput>, Serializable {

    private final TaximeterTracker previous;
    private final TrackInput last;
    private final int size;
    private final int hash;

    public TaximeterTracker() {
        this(null, null, 0, 1);
    }

    private TaximeterTracker(TaximeterTracker previous, TrackInput last, int size, int hash) {
        this.previous = previous;
        this.last = last;
        this.size = size;
        this.hash = hash;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * This tracker with the input appended. An EmptyInput records nothing and returns this tracker.
     */
    public TaximeterTracker apply(TrackInput input) {
        if (input instanceof EmptyInput) {
            return this;
        }
        return new TaximeterTracker(this, input, size + 1, 31 * hash + input.hashCode());
    }

    /**
     * The inputs to price, in recorded order.
     */
    public Iterable<TrackInput> compacted() {
        return this;
    }

    @Override
    public Iterator<TrackInput> iterator() {
        return Collections.unmodifiableList(toList()).iterator();
    }

    /**
     * The geolocation of the first driven piece, if any.
     */
    public Option<Long> findFirstGeolocationId() {
        for (TrackInput input : this) {
            if (input instanceof TrackDataInput) {
                return Option.create(((TrackDataInput) input).getGeolocationId());
            }
        }
        return Option.none();
    }

    public List<TrackInput> toList() {
        final TrackInput[] inputs = new TrackInput[size];
        TaximeterTracker node = this;
        for (int i = size - 1; i >= 0; i--) {
            inputs[i] = node.last;
            node = node.previous;
        }
        return new ArrayList<>(Arrays.asList(inputs));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaximeterTracker)) return false;
        TaximeterTracker a = this;
        TaximeterTracker b = (TaximeterTracker) o;
        if (a.size != b.size || a.hash != b.hash) return false;
        // Walk back until both reach a shared prefix or the empty start.
        while (a != b && a.size > 0) {
            if (!a.last.equals(b.last)) return false;
            a = a.previous;
            b = b.previous;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return "TaximeterTracker" + toList();
    }
}
