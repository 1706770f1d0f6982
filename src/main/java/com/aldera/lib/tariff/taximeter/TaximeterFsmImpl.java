/*
 * Advances a taximeter by one track input and reprices the ride from scratch. The input goes
 * through the inclusion, or straight to the tracker when the inclusion is empty. The resulting
 * inputs are applied to the tracker in order. Then the explanation is rebuilt: submission items,
 * per-geolocation distance and time, idle, options and modifier on the ride subtotal, discount on
 * the subtotal with both added, bonus, and a rounding item. Pricing functions and tables are fixed
 * at construction; each call returns a new state that copies all configuration from the old one.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.builtin.ExplanationOfOptionItem;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Iterators;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TaximeterFsmImpl
        implements TaximeterFsm, Serializable
{

    /**
     * Applied to the unrounded total to get the final cost.
     */
    private final Function<BigDecimal, BigDecimal> roundCost;
    /**
     * Maps total idle minutes to a (value, unit) pair for the single idle item.
     */
    private final Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost;
    /**
     * Keyed by geolocation id. Each entry is called with (distance already accumulated in that
     * geolocation, distance to account) and returns (value, unit).
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
    /**
     * Same shape as distTable, but fed accumulated and accounted durations.
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable;
    /**
     * Maps the additional address count to a (value, unit) pair.
     */
    private final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost;
    private final Map<Long, TaximeterOption> optionTable;

    TaximeterFsmImpl(
            Function<BigDecimal, BigDecimal> roundCost,
            Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost,
            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable,
            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable,
            Map<Long, TaximeterOption> optionTable,
            Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost
    )
    {
        this.additionalAddressCost = additionalAddressCost;
        this.roundCost = roundCost;
        this.idleCost = idleCost;
        this.distTable = distTable;
        this.timeTable = timeTable;
        this.optionTable = optionTable;
    }

    @Override
    public TaximeterFsmState apply(TaximeterFsmState state, TrackInput input) {
        // Inclusion
        final TaximeterInclusion oldInclusion = state.getInclusion();
        final TaximeterInclusion newInclusion;
        final List<TrackInput> inclusionInputs;
        // With an empty inclusion, nothing is trimmed and the input goes directly to the tracker.
        if (oldInclusion.isEmpty()) {
            // An end-of-inclusion marker is put ahead of the first input of an empty tracker.
            // Without it, computeTravelExplanations would treat every later data input as still
            // inside the inclusion and price none of it.
            if (state.getTracker().isEmpty()) {
                // Empty tracker: mark the end of inclusion first
                inclusionInputs = Arrays.asList(
                        // create an EOI input
                        EndOfInclusionTrackInput.getInstance(),
                        // and add this input
                        input
                );
            } else {
                inclusionInputs = Collections.singletonList(input);
            }
            // Don't modify inclusion
            newInclusion = oldInclusion;
        } else {
            // Apply new input to compute inclusion and trim track data
            final Tuple<TaximeterInclusion,List<TrackInput>> inclusionResult = oldInclusion.apply(input);
            // We get modified inclusions, with track inputs
            newInclusion = inclusionResult.one;
            inclusionInputs = inclusionResult.two;
        }
        // Process track data after inclusion computed
        TaximeterTracker newTrack = state.getTracker();
        for (TrackInput item : inclusionInputs) {
            // Each apply returns the tracker used for the next item, so order is kept.
            newTrack = newTrack.apply(item);
        }

        // Now compute explanation, and cost
        final List<ExplanationItem> accountedRideItems = new ArrayList<>();
        final List<ExplanationItem> accountedOptionsItems = new ArrayList<>();
        final List<ExplanationItem> accountedMixeditems = new ArrayList<>();

        // Submission cost and travel cost (distance and time)
        accountedRideItems.addAll(
                accountSubmission(state)
        );
        accountedRideItems.addAll(
                computeTravelExplanations(
                        newTrack,
                        state.seekIdle()
                )
        );
        // The ride subtotal (submission, travel and idle) is the base for options and the
        // modifier. Neither one sees the other's amount.
        final BigDecimal costTotal1 =
                Iterators.fold(accountedRideItems.iterator(), BigDecimal.ZERO, Defaults.Collectors.explanationValue);
        // Then accumulate options sum
        BigDecimal costOptions = BigDecimal.ZERO;
        for (Long option : state.getOptions()) {
            // Ids with no entry in optionTable are skipped, with no item and no cost.
            final TaximeterOption foundOption = optionTable.get(option);
            // Maybe no such option defined
            if (null != foundOption) {
                // Accumulate the option value
                final BigDecimal partialOption = foundOption.getValue().apply(costTotal1);
                costOptions = costOptions.add(partialOption, Defaults.mathContext);
                accountedOptionsItems.add(new ExplanationOfOptionItem(partialOption, BigDecimal.ONE, option, foundOption.getName()));
            }

        }
        // Modifiers and discount
        // Modifier
        BigDecimal costModifier = BigDecimal.ZERO;
        final Option<Value> optModifier = state.getModifier();
        if (optModifier.isDefined()) {
            // For example, a ValueMultiplied factor 1.5 on a subtotal of 200 gives 200 × 0.5 = 100
            // before stepRound.
            costModifier = optModifier.get().apply(costTotal1);
            accountedMixeditems.add(new ExplanationOfSimpleItem(costModifier, BigDecimal.ONE, ItemType.MODIFIER));
        }
        // Discount
        final Option<Value> optDiscount = state.getDiscount();
        if (optDiscount.isDefined()) {
            // Discount is computed on cost with options and modifiers
            BigDecimal costDiscount  = costTotal1.add(costOptions, Defaults.mathContext).add(costModifier, Defaults.mathContext);
            costDiscount = optDiscount.get().apply(costDiscount).negate();
            accountedMixeditems.add(new ExplanationOfSimpleItem(costDiscount, BigDecimal.ONE, ItemType.DISCOUNT));
        }
        // And the last is bonus value
        final Option<BigDecimal> bonus = state.getBonus();
        if (bonus.isDefined()) {
            // The bonus is a plain amount subtracted as given, not derived from any cost.
            accountedMixeditems.add(new ExplanationOfSimpleItem(bonus.get().negate(), BigDecimal.ONE, ItemType.BONUS));
        }
        final List<ExplanationItem> explanations = new ArrayList<>();
        // First ride items
        explanations.addAll(accountedRideItems);
        // Then option items
        explanations.addAll(accountedOptionsItems);
        // Then mixed items
        explanations.addAll(accountedMixeditems);
        // Final cost
        final BigDecimal costTotal2 =
                Iterators.fold(explanations.iterator(), BigDecimal.ZERO, Defaults.Collectors.explanationValue);
        // Round cost
        final BigDecimal finalCost = roundCost.apply(costTotal2);
        // The gap between the rounded and unrounded totals is recorded as its own item. addSimple
        // drops it when it is zero.
        final BigDecimal finalRounding = finalCost.subtract(costTotal2, Defaults.mathContext);
        // And accumulate rounding
        addSimple(explanations, finalRounding, BigDecimal.ONE, ItemType.ROUNDING_AMOUNT);
        // Now return new state instance
        return new TaximeterFsmStateImpl(
                explanations,
                newTrack,
                newInclusion,
                finalCost,
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getOptions(),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle()
        );
    }

    /**
     * Walks the compacted track and builds one distance item and one time item per data input
     * after the end-of-inclusion marker, followed by exactly one idle item. Before the marker,
     * data is ignored, and idle counts only when seekIdle is set.
     */
    private List<ExplanationItem> computeTravelExplanations(TaximeterTracker track, boolean seekIdle) {
        // Accumulate travel time and distances
        long idleTimeMinutes = 0;
        final List<ExplanationItem> result = new ArrayList<>(8);
        // Accumulated (duration, distance) per geolocation
        final Map<Long, Tuple<Long, Long>> lastUse = new HashMap<>();
        boolean openInclusion = true;
        for (TrackInput input : track.compacted()) {
            if (input instanceof EndOfInclusionTrackInput) {
                // Once the marker has been seen, this flag never reopens for the rest of the
                // track.
                openInclusion = false;
            } else if (input instanceof TrackIdleInput && (!openInclusion || seekIdle)) {
                idleTimeMinutes += ((TrackIdleInput) input).getDurationTotal();
            } else if (input instanceof TrackDataInput && !openInclusion) {
                final TrackDataInput dataInput = (TrackDataInput) input;
                final Long geolocationId = dataInput.getGeolocationId();
                // The state is read once before updating, so the distance and time items both see
                // the totals from before this input.
                final Tuple<Long,Long> lastState = lastUse.get(geolocationId);
                result.add(
                        accountDistance(
                                geolocationId,
                                lastState,
                                dataInput.getDistanceAccounted()
                        )
                );
                result.add(
                        accountTime(
                                geolocationId,
                                lastState,
                                dataInput.getDurationAccounted()
                        )
                );
                // Modify map state
                final Tuple<Long,Long> nextState;
                // Totals grow by the input's total duration and distance, not by the accounted
                // amounts sent for pricing. For example, a first input with totals (10, 3000) in
                // geolocation 5 means the next input there is priced from 3000 distance and 10
                // duration.
                if (null == lastState) {
                    nextState = Tuple.create(
                            dataInput.getDurationTotal(),
                            dataInput.getDistanceTotal()
                    );
                } else {
                    final Long newDuration = lastState.one + dataInput.getDurationTotal();
                    final Long newDistance = lastState.two + dataInput.getDistanceTotal();
                    nextState = Tuple.create(newDuration, newDistance);
                }
                lastUse.put(geolocationId, nextState);
            }
        }
        // Added even for zero minutes, so the result always ends with an idle item priced by
        // idleCost.
        result.add(accountIdle(idleTimeMinutes));
        return result;
    }

    /**
     * Builds the fixed-cost items in a fixed order. Zero amounts are left out, and the
     * idle-before-seat item appears only when it is set.
     */
    private List<ExplanationItem> accountSubmission(TaximeterFsmState state) {
        final List<ExplanationItem> result = new ArrayList<>();
        final BigDecimal unit = BigDecimal.ONE;
        // Base cost
        addSimple(result, state.getSubmissionBaseCost(), unit, ItemType.BASECOST_STATIC);
        // Dynamic cost
        addSimple(result, state.getSubmissionPathCost(), unit, ItemType.BASECOST_DYNAMIC);
        // Dispatcher correction
        addSimple(result, state.getDispatcherCorrection(), unit, ItemType.CORRECTION_BY_DISPATCHER);
        // Driver correction
        addSimple(result, state.getDriverCorrection(), unit, ItemType.CORRECTION_BY_DRIVER);
        //Transfer as final address
        addSimple(result, state.getTransferFinal(), unit, ItemType.TRANSFER_FINAL);
        //Transfer as intermediate address
        addSimple(result, state.getTransferThrough(), unit, ItemType.TRANSFER_THROUGH);
        //idle before seating
        addSimple(result, state.getIdleBeforeSeat(), ItemType.IDLE_BEFORE_SEAT_COST);
        // and Additional address cost
        final Tuple<BigDecimal, BigDecimal> addressCost = additionalAddressCost.apply(
                new BigDecimal(state.getAdditionalAddresses())
        );
        addSimple(result, addressCost.one, addressCost.two, ItemType.ADD_ADDRESS_COST);
        // Return result
        return result;
    }

    private static void addSimple(List<ExplanationItem> output, BigDecimal value, BigDecimal unit, ItemType type) {
        // compareTo treats 0 and 0.00 alike, so zero at any scale is dropped.
        if (value.compareTo(BigDecimal.ZERO) != 0) {
            output.add(new ExplanationOfSimpleItem(value, unit, type));
        }
    }

    /**
     * Reads the tuple as (value, unit). The builder stores idle-before-seat as (cost, minutes),
     * matching this order.
     */
    private static void addSimple(List<ExplanationItem> output, Option<Tuple<BigDecimal, BigDecimal>> option, ItemType type) {
        if (option.isDefined()) {
            final Tuple<BigDecimal, BigDecimal> tuple = option.get();
            addSimple(output, tuple.one, tuple.two, type);
        }
    }

    private ExplanationItem accountDistance(Long geolocationId, Tuple<Long, Long> lastState, Long distToSend) {
        final Tuple<BigDecimal, BigDecimal> plan;
        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> accounter = distTable.get(geolocationId);
        // A geolocation missing from the table still produces an item, with zero value and unit.
        // Geo-fenced items are not filtered like simple ones.
        if (null == accounter) {
            plan = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            // A first visit to the geolocation starts from 0 accumulated distance.
            plan = accounter.apply(null == lastState ? 0L : lastState.two, distToSend);
        }
        return new ExplanationOfGeoFencedItem(geolocationId, plan.one, plan.two, ItemType.TRAVEL_DISTANCE_UNIT_COST);
    }

    private ExplanationItem accountTime(Long geolocationId, Tuple<Long, Long> lastState, Long timeToSend) {
        final Tuple<BigDecimal, BigDecimal> plan;
        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> accounter = timeTable.get(geolocationId);
        if (null == accounter) {
            plan = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            // Same as distance, but uses the duration half of the accumulated totals.
            plan = accounter.apply(null == lastState ? 0L : lastState.one, timeToSend);
        }
        return new ExplanationOfGeoFencedItem(geolocationId, plan.one, plan.two, ItemType.TRAVEL_TIME_UNIT_COST);
    }

    private ExplanationItem accountIdle(long idleTimeMinutes) {
        final Tuple<BigDecimal, BigDecimal> unitCost = idleCost.apply(idleTimeMinutes);
        return new ExplanationOfSimpleItem(unitCost.one, unitCost.two, ItemType.TRAVEL_IDLE_UNIT_COST);
    }
}
