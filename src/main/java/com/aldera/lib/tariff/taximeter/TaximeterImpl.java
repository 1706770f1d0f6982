/*
 * Applies edits to taximeter states. Most edits copy the given state into a new
 * TaximeterFsmStateImpl with one field replaced and then run the shared TaximeterFsm once on it
 * with EmptyInput. Edits that would change nothing, such as adding an option that is already
 * present, removing an address at zero or tracking non-positive idle time, return the input state
 * without calling the machine. updateTrack instead rebuilds from scratch: it clears the
 * explanations and the tracker, re-infers the inclusion from the first geolocation id, and replays
 * every track input in order. New states come from newInitialStateBuilder, which receives this
 * instance's inference function, machine and main geolocation id.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackIdleInput;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class TaximeterImpl implements Taximeter {

    /**
     * Maps a geolocation id to an inclusion. updateTrack calls it with the track's first
     * geolocation id, and the initial-state builder also receives it.
     */
    private final Function<Long, TaximeterInclusion> inclusionInference;
    private final TaximeterFsm fsm;
    /**
     * In this class, this id is read only when seeding the builder returned by
     * newInitialStateBuilder.
     */
    private final long mainGeolocationId;

    TaximeterImpl(Function<Long, TaximeterInclusion> inclusionInference, TaximeterFsm fsm, long mainGeolocationId) {
        this.inclusionInference = inclusionInference;
        this.fsm = fsm;
        this.mainGeolocationId = mainGeolocationId;
    }

    @Override
    public TaximeterFsmStateBuilder newInitialStateBuilder() {
        return new TaximeterFsmStateBuilderImpl(mainGeolocationId, inclusionInference, fsm);
    }

    @Override
    public TaximeterFsmState updateDriverCorrection(TaximeterFsmState state, BigDecimal driverCorrection) {
        // Only the driver correction is replaced; every other field is copied from the given state
        // before the machine runs once with EmptyInput.
        return fsm.apply(new TaximeterFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                driverCorrection,
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getOptions(),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle()
        ), EmptyInput.getInstance());
    }

    @Override
    public TaximeterFsmState removeDriverCorrection(TaximeterFsmState state) {
        // Zero stands for no correction. The state goes through the machine again even if its
        // correction was already zero.
        return updateDriverCorrection(state, BigDecimal.ZERO);
    }

    @Override
    public TaximeterFsmState addAdditionalAddress(TaximeterFsmState state) {
        return updateAdditionalAddressCount(state, state.getAdditionalAddresses() + 1);
    }

    @Override
    public TaximeterFsmState removeAdditionalAddress(TaximeterFsmState state) {
        // Removing at zero addresses would give -1, so the input state is returned unchanged and
        // the machine is not run. For example, 2 becomes 1 and is rerun, while 0 stays 0.
        final int count = state.getAdditionalAddresses() - 1;
        return count >= 0 ? updateAdditionalAddressCount(state, count) : state;
    }

    private TaximeterFsmState updateAdditionalAddressCount(
            TaximeterFsmState state, int count) {
        return fsm.apply(new TaximeterFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getTotalAmount(),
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
                count,
                state.isFinal(),
                state.seekIdle()
        ), EmptyInput.getInstance());
    }

    @Override
    public TaximeterFsmState addOption(TaximeterFsmState state, long optionId) {
        // Working on a fresh copy leaves the previous state's set untouched. Set.add returns false
        // for an id that is already present, and in that case the old state is returned as is.
        Set<Long> set = new HashSet<Long>();
        set.addAll(state.getOptions());
        return set.add(optionId) ? updateOptions(state, set) : state;
    }

    @Override
    public TaximeterFsmState removeOption(TaximeterFsmState state, long optionId) {
        final Set<Long> set = new HashSet<Long>();
        set.addAll(state.getOptions());
        // Likewise, if the id is not in the set, remove returns false and the old state comes back
        // without a rerun.
        return set.remove(optionId) ? updateOptions(state, set) : state;
    }

    private TaximeterFsmState updateOptions(
            TaximeterFsmState state, Set<Long> set) {
        // The local set is wrapped as unmodifiable before it enters the state, so nothing reached
        // through getOptions can alter it.
        return fsm.apply(new TaximeterFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getTotalAmount(),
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
                Collections.unmodifiableSet(set),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle()
        ), EmptyInput.getInstance());
    }

    @Override
    public TaximeterFsmState trackIdle(TaximeterFsmState state, long idleTime) {
        // A positive idle time becomes a BuiltInTrackIdleInput applied directly to the given
        // state. Zero or a negative value returns the state untouched.
        return idleTime > 0 ? fsm.apply(state, BuiltInTrackIdleInput.create(idleTime)) : state;
    }

    @Override
    public TaximeterFsmState updateTrack(TaximeterFsmState state, TaximeterTracker tracker) {
        // If the tracker has no geolocation id, the state's initial id is used, so replaying an
        // empty tracker keeps the previous initial geolocation id.
        final Long firstGeolocationId = tracker.findFirstGeolocationId().getOrElse(state.getInitialGeolocationId());
        // Starts from an empty explanation list and a new TaximeterTracker so that the replay
        // below rebuilds them from the inputs. The amounts, options, counters and flags are copied
        // from the old state.
        TaximeterFsmState result = new TaximeterFsmStateImpl(
                Collections.<ExplanationItem>emptyList(),
                new TaximeterTracker(),
                inclusionInference.apply(firstGeolocationId),
                state.getTotalAmount(),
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
                firstGeolocationId,
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle()
        );

        // Inputs are applied one at a time in the tracker's iteration order, each to the result of
        // the previous one. A closing EmptyInput step follows, as it does in the other edits.
        for (final TrackInput update : tracker) {
            result = fsm.apply(result, update);
        }

        return fsm.apply(result, EmptyInput.getInstance());
    }

    @Override
    public TaximeterFsmState updateFinalTransfer(TaximeterFsmState state, BigDecimal transferFinal) {
        return fsm.apply(new TaximeterFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                Objects.requireNotNull(transferFinal, "Final transfer value can not be null"),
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
        ), EmptyInput.getInstance());
    }

    @Override
    public TaximeterFsmState trackDistanceAndTime(
            TaximeterFsmState state, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        // When no geolocation id is given, the input is built with id 0.
        return trackDistanceAndTime(state, 0, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
    }

    @Override
    public TaximeterFsmState trackDistanceAndTime(
            TaximeterFsmState state, long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        final TrackInput update = BuiltInTrackDataInput.create(geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
        // An input whose isEmpty reports true is dropped, and the state is returned without
        // running the machine.
        return !update.isEmpty() ? fsm.apply(state, update) : state;
    }
}
