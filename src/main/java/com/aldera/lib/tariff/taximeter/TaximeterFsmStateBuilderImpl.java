/*
 * Collects tariff settings for a new ride in a mutable builder with zero or empty defaults, and
 * with validation in most setters. build() creates the inclusion from the initial geolocation and
 * assembles a zero-cost state with no explanations. It then immediately runs that state through
 * the fsm with an empty input, so the returned state already has its explanations and cost
 * computed. Settings can be changed and build() called again; the options set is copied, so later
 * setUpOption calls do not affect states already built.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValueMultiplied;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class TaximeterFsmStateBuilderImpl implements TaximeterFsmStateBuilder {

    private BigDecimal submissionCost = BigDecimal.ZERO;
    private BigDecimal submissionPathCost = BigDecimal.ZERO;
    private BigDecimal transferFinal = BigDecimal.ZERO;
    private BigDecimal transferThrough = BigDecimal.ZERO;
    private Option<BigDecimal> bonusValue = Option.none();
    private Option<Value> discount = Option.none();
    private Option<Value> modifier = Option.none();
    private Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat = Option.none();
    private int additionalAddressCount = 0;
    private BigDecimal dispatcherCorrection = BigDecimal.ZERO;
    private BigDecimal driverCorrection = BigDecimal.ZERO;
    /**
     * Default tracker when setUpInitialTrack is not called.
     */
    private TaximeterTracker initialTracker = new TaximeterTracker();
    private Set<Long> options = new HashSet<>();
    /**
     * Factory that creates the inclusion for a geolocation id. It is called on each build().
     */
    private final Function<Long, TaximeterInclusion> initialInclusion;
    private final TaximeterFsm fsm;
    /**
     * Not final: setUpInitialGeolocation can replace the value given to the constructor.
     */
    private long initialGeolocationId;

    TaximeterFsmStateBuilderImpl(long initialGeolocationId, Function<Long, TaximeterInclusion> initialInclusion, TaximeterFsm fsm)
    {
        this.initialInclusion = initialInclusion;
        this.fsm = fsm;
        this.initialGeolocationId = initialGeolocationId;
    }

    @Override
    public TaximeterFsmStateBuilder setUpInitialGeolocation(long geolocationId) {
        this.initialGeolocationId = geolocationId;
        return this;
    }

    @Override
    public TaximeterFsmState build() {
        // Create inclusion
        final TaximeterInclusion inclusion = initialInclusion.apply(initialGeolocationId);
        // Create initial state
        return fsm.apply(
                new TaximeterFsmStateImpl(
                        Collections.emptyList(),
                        initialTracker,
                        inclusion,
                        BigDecimal.ZERO,
                        submissionCost,
                        submissionPathCost,
                        transferFinal,
                        transferThrough,
                        dispatcherCorrection,
                        driverCorrection,
                        bonusValue,
                        discount,
                        modifier,
                        idleBeforeSeat,
                        Collections.unmodifiableSet(new HashSet<>(options)),
                        initialGeolocationId,
                        additionalAddressCount,
                        false,
                        inclusion instanceof InclusionDistanceOnly
                ),
                EmptyInput.getInstance()
        );
    }

    @Override
    public TaximeterFsmStateBuilder setUpSubmissionBaseCost(BigDecimal costValue) {
        submissionCost = Objects.requireNotNull(costValue, "Submission cost must be not null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpSubmissionPathCost(BigDecimal costValue) {
        submissionPathCost = Objects.requireNotNull(costValue, "Submission path cost must be not null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpTransferFinalCost(BigDecimal costValue) {
        transferFinal = Objects.requireNotNull(costValue, "Transfer's `final` part value can-not be null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpTransferThroughCost(BigDecimal costValue) {
        transferThrough = Objects.requireNotNull(costValue, "Transfer's `through` part value can-not be null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpBonus(BigDecimal bonusValue) {
        // Unlike the cost setters, there is no requireNotNull check here; the value is just
        // wrapped with Option.create.
        this.bonusValue = Option.create(bonusValue);
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpDiscountFixed(BigDecimal discountValue) {
        // Fixed and percent discounts share one slot, so the last call wins. The same holds for
        // the two modifier setters.
        this.discount = Option.create(discountValue).map(new Function<BigDecimal, Value>() {
            @Override
            public Value apply(BigDecimal decimal) {
                return new ValueFixed(decimal);
            }
        });
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpDiscountPercent(BigDecimal discountValue) {
        this.discount = Option.create(discountValue).map(new Function<BigDecimal, Value>() {
            @Override
            public Value apply(BigDecimal decimal) {
                return new ValuePercent(decimal);
            }
        });
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpModifierFixed(BigDecimal value) {
        // As a modifier, a fixed value adds the amount as is, whatever the ride subtotal.
        this.modifier = Option.create(value).map(new Function<BigDecimal, Value>() {
            @Override
            public Value apply(BigDecimal decimal) {
                return new ValueFixed(decimal);
            }
        });
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpModifierMultiplied(BigDecimal value) {
        this.modifier = Option.create(value).map(new Function<BigDecimal, Value>() {
            @Override
            public Value apply(BigDecimal decimal) {
                // The factor is stored as given; during pricing only factor − 1 of the subtotal is
                // added.
                return new ValueMultiplied(decimal);
            }
        });
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpAdditionalAddressCount(int addressCount) {
        // Zero is allowed and means no additional addresses.
        if (addressCount < 0) {
            throw new IllegalArgumentException("Address count can not be less than 0");
        }
        this.additionalAddressCount = addressCount;
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpDispatcherCorrection(BigDecimal correctionValue) {
        dispatcherCorrection = Objects.requireNotNull(correctionValue, "Dispatcher correction value cannot be null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpDriverCorrection(BigDecimal correctionValue) {
        driverCorrection = Objects.requireNotNull(correctionValue, "Driver correction value cannot be null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpInitialTrack(TaximeterTracker tracker) {
        this.initialTracker = Objects.requireNotNull(tracker, "Initial tracker value can not be null");
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpIdleBeforeSeat(BigDecimal totalMinutes, BigDecimal totalCost) {
        // The tuple is stored as (cost, minutes) so that the fsm's addSimple reads cost as value
        // and minutes as unit. The cost is null-checked first.
        idleBeforeSeat = Option.create(Tuple.create(
                Objects.requireNotNull(totalCost, "Given idle cost value must be not null"),
                Objects.requireNotNull(totalMinutes, "Given idle duration (minutes) must be not null")
        ));
        return this;
    }

    @Override
    public TaximeterFsmStateBuilder setUpOption(long optId) {
        // Duplicate ids collapse in the set. Ids missing from the fsm's option table are skipped
        // during pricing.
        options.add(optId);
        return this;
    }
}
