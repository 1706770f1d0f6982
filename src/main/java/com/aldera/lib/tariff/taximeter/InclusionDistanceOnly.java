package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;

/**
 * Included metres only. Idle time is not included, so it is charged inside the inclusion too.
 */
final class InclusionDistanceOnly extends LimitedInclusion {

    InclusionDistanceOnly(long metres) {
        super(metres, NO_LIMIT);
    }

    @Override
    TaximeterInclusion remaining(long distanceLeft, long durationLeft) {
        return new InclusionDistanceOnly(distanceLeft);
    }
}
