/*
 * Tracks how many included metres and milliseconds remain and decides how each input is recorded.
 * A driven piece that fits is passed through and yields a new instance with less left. A piece
 * that reaches a limit exactly is followed by the end marker. A piece that crosses a limit is
 * split into an inside part, the marker and the rest. After a marker the inclusion becomes
 * InclusionEmpty, and subclasses only supply the constructor used for the remaining amounts.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Included metres and/or milliseconds still left. Driven pieces use them up by their totals; the
 * inclusion ends as soon as any limited amount is used up. The piece that crosses the limit is
 * split in proportion: the part inside, the end marker, then the rest. Idle inputs pass through
 * without using the inclusion.
 */
abstract class LimitedInclusion implements TaximeterInclusion, Serializable {

    /**
     * Marks an amount with no limit; every comparison and subtraction skips a side set to this
     * value.
     */
    static final long NO_LIMIT = -1;

    /**
     * Both amounts are in the track's units, metres and milliseconds, and each is NO_LIMIT or what
     * is left.
     */
    final long distanceLeft;
    final long durationLeft;

    LimitedInclusion(long distanceLeft, long durationLeft) {
        this.distanceLeft = distanceLeft;
        this.durationLeft = durationLeft;
    }

    /**
     * Builds the next inclusion of the same kind. Subclasses map the two amounts back onto their
     * own constructor order.
     */
    abstract TaximeterInclusion remaining(long distanceLeft, long durationLeft);

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Tuple<TaximeterInclusion, List<TrackInput>> apply(TrackInput input) {
        if (input instanceof EmptyInput) {
            // An EmptyInput records nothing and leaves the inclusion as it was.
            return result(this, Collections.<TrackInput>emptyList());
        }
        if (input instanceof EndOfInclusionTrackInput) {
            // A marker that is already present ends the inclusion at once and is passed on.
            return result(InclusionEmpty.INSTANCE, Collections.singletonList(input));
        }
        if (!(input instanceof TrackDataInput)) {
            // Inputs that are not driven pieces, such as idle time, pass through and use up
            // nothing.
            return result(this, Collections.singletonList(input));
        }
        final TrackDataInput data = (TrackDataInput) input;
        // The share of this piece that still fits in the inclusion.
        double share = 1;
        // Only totals are compared with the limits. With 300 metres left and a 1000-metre piece,
        // the share becomes 0.3.
        if (distanceLeft != NO_LIMIT && data.getDistanceTotal() > distanceLeft) {
            share = Math.min(share, (double) distanceLeft / data.getDistanceTotal());
        }
        if (durationLeft != NO_LIMIT && data.getDurationTotal() > durationLeft) {
            // When both limits are crossed the smaller share wins, so whichever amount runs out
            // first decides where the split falls.
            share = Math.min(share, (double) durationLeft / data.getDurationTotal());
        }
        if (share >= 1) {
            final long distance = distanceLeft == NO_LIMIT ? NO_LIMIT : distanceLeft - data.getDistanceTotal();
            final long duration = durationLeft == NO_LIMIT ? NO_LIMIT : durationLeft - data.getDurationTotal();
            // An amount landing exactly on zero ends the inclusion with the whole piece followed
            // by the marker. A NO_LIMIT side stays at -1 and so cannot trigger this.
            if (distance == 0 || duration == 0) {
                return result(InclusionEmpty.INSTANCE, list(input, EndOfInclusionTrackInput.getInstance()));
            }
            // The piece fits with some amount still left over, so a new inclusion of the same kind
            // carries the reduced amounts.
            return result(remaining(distance, duration), Collections.singletonList(input));
        }
        // Each amount is scaled by the share and rounded. With share 0.3, a piece of 800/1000
        // metres and 50000/60000 ms becomes 240/300 and 15000/18000 inside.
        final TrackDataInput inside = (TrackDataInput) BuiltInTrackDataInput.create(
                data.getGeolocationId(),
                Math.round(data.getDistanceAccounted() * share),
                Math.round(data.getDistanceTotal() * share),
                Math.round(data.getDurationAccounted() * share),
                Math.round(data.getDurationTotal() * share));
        // The rest is computed by subtraction rather than by scaling, so the inside part and the
        // rest always add up exactly to the original piece. In the example the rest is 560/700
        // metres and 35000/42000 ms.
        final TrackInput rest = BuiltInTrackDataInput.create(
                data.getGeolocationId(),
                data.getDistanceAccounted() - inside.getDistanceAccounted(),
                data.getDistanceTotal() - inside.getDistanceTotal(),
                data.getDurationAccounted() - inside.getDurationAccounted(),
                data.getDurationTotal() - inside.getDurationTotal());
        // When rounding leaves the inside part all zero, for example when the share is 0, only the
        // marker and the rest are recorded.
        final List<TrackInput> inputs = inside.isEmpty()
                ? list(EndOfInclusionTrackInput.getInstance(), rest)
                : list(inside, EndOfInclusionTrackInput.getInstance(), rest);
        return result(InclusionEmpty.INSTANCE, inputs);
    }

    private static Tuple<TaximeterInclusion, List<TrackInput>> result(TaximeterInclusion inclusion, List<TrackInput> inputs) {
        return Tuple.create(inclusion, inputs);
    }

    private static List<TrackInput> list(TrackInput... inputs) {
        // Returns a new list that can be modified, unlike the singleton and empty lists used in
        // the other branches.
        final List<TrackInput> result = new ArrayList<>(inputs.length);
        Collections.addAll(result, inputs);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a distance-only inclusion and a time-or-distance
        // inclusion with the same amounts are not equal.
        if (o == null || o.getClass() != getClass()) return false;
        LimitedInclusion that = (LimitedInclusion) o;
        return distanceLeft == that.distanceLeft && durationLeft == that.durationLeft;
    }

    @Override
    public int hashCode() {
        return 31 * (int) (distanceLeft ^ (distanceLeft >>> 32)) + (int) (durationLeft ^ (durationLeft >>> 32));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{distanceLeft=" + distanceLeft + ", durationLeft=" + durationLeft + '}';
    }
}
