package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

import java.util.List;

/**
 * The distance and time included in the base cost. Each input gives the inclusion that remains
 * and the inputs to record: the part still inside the inclusion, then an
 * {@link EndOfInclusionTrackInput} where it runs out, then the rest. An exhausted inclusion is
 * empty and passes inputs through unchanged.
 */
public interface TaximeterInclusion {
    boolean isEmpty();

    Tuple<TaximeterInclusion, List<TrackInput>> apply(TrackInput input);
}
