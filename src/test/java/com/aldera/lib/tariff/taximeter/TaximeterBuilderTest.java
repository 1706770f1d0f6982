/*
 * Tests the taximeter that TaximeterBuilder builds. Each test sets up a tariff and starts a state
 * with a submission base cost. It then passes that state through track calls for distance, time or
 * idle, each taking the previous state and returning the next. Finally it checks the total and the
 * explanation items summed by type.
 */
package com.aldera.lib.tariff.taximeter;

import static org.junit.Assert.assertEquals;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Iterators;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

public class TaximeterBuilderTest {

    private static BigDecimal bd(String v) {
        return new BigDecimal(v);
    }

    /**
     * Base 100 with 2 km included; 10/km up to 10 km then 8/km; 2/min; idle 3/min.
     */
    private static TaximeterBuilder tariff() {
        TaximeterBuilder b = new TaximeterBuilder();
        b.setDistanceIncluded(bd("2"));
        b.setDistanceCostInterval(0L, bd("0"), bd("10"));
        b.setDistanceCostInterval(0L, bd("10"), bd("8"));
        b.setTimeCostInterval(0L, bd("0"), bd("2"));
        b.setIdleCost(bd("3"));
        return b;
    }

    private static TaximeterFsmState start(Taximeter t) {
        // Every total in the tests that use this start includes this base of 100.
        return t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("100")).build();
    }

    /**
     * Adds the amounts of the items of one type, giving zero when none match.
     */
    private static BigDecimal sum(TaximeterFsmState s, ItemType type) {
        BigDecimal r = BigDecimal.ZERO;
        for (ExplanationItem i : s.getExplanations())
            if (i.getType() == type) r = r.add(i.getAmount());
        return r;
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // Comparing at scale 2 makes 10 and 10.00 equal, whatever scale the taximeter keeps.
        assertEquals(expected, actual.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    @Test
    public void pricesATrackAndExplainsItItemByItem() {
        TaximeterBuilder b = tariff();
        // Totals round to a step of 10, so 100 + 10 + 4 + 3 = 117 becomes 120, and the added 3
        // appears as a ROUNDING_AMOUNT item.
        b.setCostRounding(bd("10"));
        Taximeter t = b.build();
        TaximeterFsmState s = start(t);
        // 3 km fast in 3 min: the first 2 km are included, 1 km is charged
        s = t.trackDistanceAndTime(s, 0, 3000, 3000, 0, 180000);
        // 2 min slow: charged by time
        s = t.trackDistanceAndTime(s, 0, 0, 200, 120000, 120000);
        s = t.trackIdle(s, 60000);

        // The items are 1 km charged at 10, 2 minutes at 2 and 1 idle minute at 3.
        assertAmount("100.00", sum(s, ItemType.BASECOST_STATIC));
        assertAmount("10.00", sum(s, ItemType.TRAVEL_DISTANCE_UNIT_COST));
        assertAmount("4.00", sum(s, ItemType.TRAVEL_TIME_UNIT_COST));
        assertAmount("3.00", sum(s, ItemType.TRAVEL_IDLE_UNIT_COST));
        assertAmount("3.00", sum(s, ItemType.ROUNDING_AMOUNT));
        assertAmount("120.00", s.getTotalAmount());
        // The total must equal the sum of all explanation items, rounding included.
        assertEquals(0, s.getTotalAmount().compareTo(Iterators.fold(
                s.getExplanations().iterator(), BigDecimal.ZERO, Defaults.Collectors.explanationValue)));
        assertEquals(5, s.getTracker().toList().size()); // inside, end marker, rest, slow, idle
    }

    @Test
    public void aRideInsideTheInclusionCostsTheMinimumFare() {
        Taximeter t = tariff().build();
        // 1.5 km stays inside the 2 km included, so only the base is charged.
        TaximeterFsmState s = t.trackDistanceAndTime(start(t), 0, 1500, 1500, 0, 90000);
        assertAmount("100.00", s.getTotalAmount());
    }

    @Test
    public void idleInsideTheInclusionIsChargedOnlyWhenTimeIsNotIncluded() {
        Taximeter byDistance = tariff().build();
        // With no time included, 2 idle minutes at 3 add 6 to the base.
        assertAmount("106.00", byDistance.trackIdle(start(byDistance), 120000).getTotalAmount());

        TaximeterBuilder b = tariff();
        b.setTimeIncluded(bd("5"));
        Taximeter byTime = b.build();
        // With 5 minutes included, the 2 idle minutes fall inside the inclusion and cost nothing.
        assertAmount("100.00", byTime.trackIdle(start(byTime), 120000).getTotalAmount());
    }

    @Test
    public void eachZoneHasItsOwnTableAndItsOwnPositionInTheIntervals() {
        TaximeterBuilder b = new TaximeterBuilder();
        b.setDistanceCostInterval(0L, bd("0"), bd("10"));
        b.setDistanceCostInterval(0L, bd("10"), bd("8"));
        b.setDistanceCostInterval(5L, bd("0"), bd("20"));
        Taximeter t = b.build();
        TaximeterFsmState s = start(t);
        // This tariff includes no distance, so 9 km in zone 0 cost 90.
        s = t.trackDistanceAndTime(s, 0, 9000, 9000, 0, 0);
        // Zone 5 has its own table: 1 km at 20.
        s = t.trackDistanceAndTime(s, 5, 1000, 1000, 0, 0);
        // back in zone 0 at 9 km: 1 km at 10, 1 km at 8
        s = t.trackDistanceAndTime(s, 0, 2000, 2000, 0, 0);
        assertAmount("228.00", s.getTotalAmount()); // 100 + 90 + 20 + 18
    }

    @Test
    public void optionsModifierAndDiscountsApplyToTheRideCost() {
        TaximeterBuilder b = new TaximeterBuilder();
        // A fixed option adds its amount, and a percent option adds a share of the ride cost, here
        // 10 % of 200.
        b.setOptionCost(7L, "baggage", new ValueFixed(bd("50")));
        b.setOptionCost(8L, "pet", new ValuePercent(bd("10")));
        Taximeter t = b.build();
        TaximeterFsmState s = t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("200"))
                .setUpOption(7L).setUpOption(8L).setUpOption(9L)
                .setUpModifierMultiplied(bd("1.5"))
                .setUpDiscountPercent(bd("10")).build();
        // ride 200, options 50 + 20, modifier 100, discount 10 % of 370
        assertAmount("-37.00", sum(s, ItemType.DISCOUNT));
        // Option 9 has no cost in the builder and adds nothing: 200 + 50 + 20 + 100 - 37 = 333.
        assertAmount("333.00", s.getTotalAmount());

        s = t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("200")).setUpDiscountFixed(bd("50")).build();
        // A fixed discount is subtracted as is: 200 - 50 = 150.
        assertAmount("150.00", s.getTotalAmount());
    }

    @Test
    public void distanceAndTimeAreChargedByWholeRoundingSteps() {
        TaximeterBuilder b = new TaximeterBuilder();
        b.setDistanceCostInterval(0L, bd("0"), bd("10"));
        // Rounding applies to the summed distance, not to each piece: rounding each piece up alone
        // would bill 1.5 km, or 15.
        b.setDistanceRounding(bd("0.5"));
        b.setIdleCost(bd("3"));
        // Idle time is rounded up to whole minutes as well.
        b.setTimeRounding(bd("1"));
        Taximeter t = b.build();
        TaximeterFsmState s = start(t);
        s = t.trackDistanceAndTime(s, 0, 100, 100, 0, 0);
        s = t.trackDistanceAndTime(s, 0, 300, 300, 0, 0);
        s = t.trackDistanceAndTime(s, 0, 200, 200, 0, 0);
        s = t.trackIdle(s, 61000);
        assertAmount("10.00", sum(s, ItemType.TRAVEL_DISTANCE_UNIT_COST)); // 0.6 km -> 1 km
        assertAmount("6.00", sum(s, ItemType.TRAVEL_IDLE_UNIT_COST)); // 61 s -> 2 min
    }
}
