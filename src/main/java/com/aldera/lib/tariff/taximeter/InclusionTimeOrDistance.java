package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;

/**
 * Included milliseconds, and optionally metres; whichever runs out first ends the inclusion.
 * Idle time inside it is included.
 */
final class InclusionTimeOrDistance extends LimitedInclusion {

    InclusionTimeOrDistance(long milliseconds, long metres) {
        super(metres, milliseconds);
    }

    @Override
    TaximeterInclusion remaining(long distanceLeft, long durationLeft) {
        return new InclusionTimeOrDistance(durationLeft, distanceLeft);
    }
}
