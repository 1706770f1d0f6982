/*
 * Holds one snapshot of the taximeter state machine: the explanation list, the tracker, the
 * inclusion, seven money amounts, optional bonus, discount, modifier and idle-before-seat values,
 * the selected option ids, a geolocation id, an address count and two flags. Every field is final
 * and is set once by the package-private constructor. TaximeterImpl therefore changes a state by
 * copying all fields from an existing one into a new instance and handing that instance to the
 * state machine. equals and hashCode cover all nineteen fields, so two snapshots built from the
 * same values compare equal and hash alike.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

final class TaximeterFsmStateImpl implements TaximeterFsmState {

    /**
     * The constructor stores the given list reference as it is, without copying it, and
     * getExplanations hands back that same reference.
     */
    private final List<ExplanationItem> explanations;
    private final TaximeterTracker track;
    private final TaximeterInclusion inclusionFsm;

    /**
     * These amounts are compared in equals with BigDecimal.equals, which also compares scale, so a
     * value of 1.0 in one state and 1.00 in another makes the two states unequal.
     */
    private final BigDecimal totalAmount;
    private final BigDecimal submissionBaseCost;
    private final BigDecimal submissionPathCost;
    private final BigDecimal transferFinal;
    private final BigDecimal transferThrough;
    private final BigDecimal dispatcherCorrection;
    private final BigDecimal driverCorrection;

    /**
     * Optional parts use Option rather than null. equals and hashCode call methods on each Option
     * reference, so passing null instead of an empty Option makes them throw NullPointerException.
     */
    private final Option<BigDecimal> bonus;
    private final Option<Value> discount;
    private final Option<Value> modifier;
    private final Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat;

    /**
     * TaximeterImpl swaps this set for a fresh unmodifiable set whenever an option id is actually
     * added or removed.
     */
    private final Set<Long> options;

    /**
     * TaximeterImpl.updateTrack falls back to this id when a tracker yields no first geolocation
     * id, and it stores the id it used back here.
     */
    private final long initialGeolocationId;
    /**
     * This class does no range check. In the shown code, only
     * TaximeterImpl.removeAdditionalAddress refuses to take the count below zero.
     */
    private final int additionalAddresses;

    /**
     * Every TaximeterImpl edit shown copies both flags unchanged into the new state.
     */
    private final boolean isFinal;
    private final boolean seekIdle;

    /**
     * Takes every field positionally and stores it without validation. Several adjacent parameters
     * share a type, so swapping two BigDecimal or two Option arguments at a call site still
     * compiles and silently mixes up the values.
     */
    TaximeterFsmStateImpl(
            List<ExplanationItem> explanations,
            TaximeterTracker track,
            TaximeterInclusion inclusionFsm,
            BigDecimal totalAmount,
            BigDecimal submissionBaseCost,
            BigDecimal submissionPathCost,
            BigDecimal transferFinal,
            BigDecimal transferThrough,
            BigDecimal dispatcherCorrection,
            BigDecimal driverCorrection,
            Option<BigDecimal> bonus,
            Option<Value> discount,
            Option<Value> modifier,
            Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat,
            Set<Long> options,
            long initialGeolocationId,
            int additionalAddresses,
            boolean isFinal,
            boolean seekIdle) {
        this.explanations = explanations;
        this.track = track;
        this.inclusionFsm = inclusionFsm;
        this.totalAmount = totalAmount;
        this.submissionBaseCost = submissionBaseCost;
        this.submissionPathCost = submissionPathCost;
        this.transferFinal = transferFinal;
        this.transferThrough = transferThrough;
        this.dispatcherCorrection = dispatcherCorrection;
        this.driverCorrection = driverCorrection;
        this.bonus = bonus;
        this.discount = discount;
        this.modifier = modifier;
        this.idleBeforeSeat = idleBeforeSeat;
        this.options = options;
        this.initialGeolocationId = initialGeolocationId;
        this.additionalAddresses = additionalAddresses;
        this.isFinal = isFinal;
        this.seekIdle = seekIdle;
    }

    /**
     * Each getter returns the stored reference directly, so callers see the same list, set,
     * tracker and inclusion objects that were passed to the constructor.
     */
    @Override
    public List<ExplanationItem> getExplanations() {
        return explanations;
    }

    @Override
    public TaximeterTracker getTracker() {
        return track;
    }

    @Override
    public TaximeterInclusion getInclusion() {
        return inclusionFsm;
    }

    @Override
    public BigDecimal getSubmissionBaseCost() {
        return submissionBaseCost;
    }

    @Override
    public BigDecimal getSubmissionPathCost() {
        return submissionPathCost;
    }

    @Override
    public Option<BigDecimal> getBonus() {
        return bonus;
    }

    @Override
    public BigDecimal getDispatcherCorrection() {
        return dispatcherCorrection;
    }

    @Override
    public BigDecimal getDriverCorrection() {
        return driverCorrection;
    }

    @Override
    public Option<Value> getDiscount() {
        return discount;
    }

    @Override
    public Option<Value> getModifier() {
        return modifier;
    }

    @Override
    public Set<Long> getOptions() {
        return options;
    }

    @Override
    public boolean seekIdle() {
        return seekIdle;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    @Override
    public int getAdditionalAddresses() {
        return additionalAddresses;
    }

    @Override
    public long getInitialGeolocationId() {
        return initialGeolocationId;
    }

    @Override
    public BigDecimal getTransferFinal() {
        return transferFinal;
    }

    @Override
    public BigDecimal getTransferThrough() {
        return transferThrough;
    }

    @Override
    public Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat() {
        return idleBeforeSeat;
    }

    /**
     * Labels each entry by its field name, for example track and inclusionFsm, and relies on each
     * value's own toString.
     */
    @Override
    public String toString() {
        return "TaximeterFsmStateImpl{" +
                "explanations=" + explanations +
                ", track=" + track +
                ", inclusionFsm=" + inclusionFsm +
                ", totalAmount=" + totalAmount +
                ", submissionBaseCost=" + submissionBaseCost +
                ", submissionPathCost=" + submissionPathCost +
                ", transferFinal=" + transferFinal +
                ", transferThrough=" + transferThrough +
                ", dispatcherCorrection=" + dispatcherCorrection +
                ", driverCorrection=" + driverCorrection +
                ", bonus=" + bonus +
                ", discount=" + discount +
                ", modifier=" + modifier +
                ", idleBeforeSeat=" + idleBeforeSeat +
                ", options=" + options +
                ", initialGeolocationId=" + initialGeolocationId +
                ", additionalAddresses=" + additionalAddresses +
                ", isFinal=" + isFinal +
                ", seekIdle=" + seekIdle +
                '}';
    }

    /**
     * Compares the primitive fields first and then each reference field with equals, stopping at
     * the first mismatch. Because of the instanceof test, a different TaximeterFsmState
     * implementation holding identical values is never equal to this one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TaximeterFsmStateImpl) {
            TaximeterFsmStateImpl o = (TaximeterFsmStateImpl) other;

            return getInitialGeolocationId() == o.getInitialGeolocationId() &&
                    getAdditionalAddresses() == o.getAdditionalAddresses() &&
                    isFinal() == o.isFinal() && seekIdle == o.seekIdle &&
                    this.getExplanations().equals(o.getExplanations()) &&
                    this.track.equals(o.track) &&
                    this.inclusionFsm.equals(o.inclusionFsm) &&
                    this.getTotalAmount().equals(o.getTotalAmount()) &&
                    this.getSubmissionBaseCost().equals(o.getSubmissionBaseCost()) &&
                    this.getSubmissionPathCost().equals(o.getSubmissionPathCost()) &&
                    this.getTransferFinal().equals(o.getTransferFinal()) &&
                    this.getTransferThrough().equals(o.getTransferThrough()) &&
                    this.getDispatcherCorrection().equals(o.getDispatcherCorrection()) &&
                    this.getDriverCorrection().equals(o.getDriverCorrection()) &&
                    this.getBonus().equals(o.getBonus()) &&
                    this.getDiscount().equals(o.getDiscount()) &&
                    this.getModifier().equals(o.getModifier()) &&
                    this.getIdleBeforeSeat().equals(o.getIdleBeforeSeat()) &&
                    this.getOptions().equals(o.getOptions());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals compares using the usual multiply-by-31 fold, which
        // keeps equal states hashing alike. A field added to equals must also be added here.
        int result = getExplanations().hashCode();
        result = 31 * result + this.track.hashCode();
        result = 31 * result + this.inclusionFsm.hashCode();
        result = 31 * result + this.getTotalAmount().hashCode();
        result = 31 * result + this.getSubmissionBaseCost().hashCode();
        result = 31 * result + this.getSubmissionPathCost().hashCode();
        result = 31 * result + this.getTransferFinal().hashCode();
        result = 31 * result + this.getTransferThrough().hashCode();
        result = 31 * result + this.getDispatcherCorrection().hashCode();
        result = 31 * result + this.getDriverCorrection().hashCode();
        result = 31 * result + this.getBonus().hashCode();
        result = 31 * result + this.getDiscount().hashCode();
        result = 31 * result + this.getModifier().hashCode();
        result = 31 * result + this.getIdleBeforeSeat().hashCode();
        result = 31 * result + this.getOptions().hashCode();
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. For
        // example, id 1 gives 1, and id 4294967296 (2^32) gives 1 as well.
        result = 31 * result + (int) (getInitialGeolocationId() ^ (getInitialGeolocationId() >>> 32));
        result = 31 * result + getAdditionalAddresses();
        // Each boolean adds 1 for true or 0 for false.
        result = 31 * result + (isFinal() ? 1 : 0);
        result = 31 * result + (seekIdle ? 1 : 0);
        return result;
    }
}
