/*
 * Holds a ride's fare state: per-segment distance, time and wait figures, the server tariff, its
 * running and final checks, and the taximeter breakdown. Totals are sums over segments, and cost
 * methods combine the base rate, check items and taximeter amount. getFinalAmount prefers a
 * nonzero final check and otherwise rounds the base cost. Several methods dereference finalCheck,
 * base, tariff, tariffDto, breakdown or fsmState without a null check, so these must be set before
 * the matching call.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.orders.CashItem;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

/**
 * Serialized as a whole with Gson through toJson/fromJson. fsmState is transient, so it is never
 * written and is null after fromJson until it is set again.
 */
public class Fare implements Serializable {
  public ArrayList<FareSegment> segments = new ArrayList<>();

  public long startTime;
  public long endTime;

  public ArrayList<Object> extras;

  public float extraCost;

  public WS_TariffCheck check;

  public WS_TariffDTO tariffDto;
  public WS_Tariff tariff;

  public FareStep breakdown;
  public WS_TariffCheck finalCheck;
  
  public ClassicTariff base;
  public Float bonus, fixedCost;

  public boolean frozen = false;
  public boolean recalculated = false;

  public long lastUpdate = 0;
  public int version = 0;

  public boolean locked;
  public int rideStatus;
  
  public transient TaximeterFsmState fsmState;

  Fare(long startTime, long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * Linear search by id; returns the first match or null.
   */
  public FareSegment findSegment(long segmentId) {
    for(FareSegment s : this.segments) {
      if (s.segmentId == segmentId) {
        return s;
      }
    }

    return null;
  }

  /**
   * Same search as findSegment, but appends a zeroed segment when the id is missing, so later
   * calls with that id return that same object.
   */
  public FareSegment getOrCreateSegment(long segmentId) {
    for(FareSegment s : this.segments) {
      if (s.segmentId == segmentId) {
        return s;
      }
    }

    FareSegment newSegment = new FareSegment();
    newSegment.segmentId = segmentId;
    newSegment.distance = 0;
    newSegment.time = 0;
    newSegment.offer = 0;
    newSegment.bonus = 0;
    newSegment.waitTime = 0;

    this.segments.add(newSegment);

    return newSegment;
  }

  /**
   * This and the next two totals are plain sums over the segments; an empty list gives 0.
   */
  public float getTotalDistance() {
    float dst = 0;
    for (FareSegment s : this.segments) {
      dst += s.distance;
    }

    return dst;
  }

  public long getTotalTimeMillis() {
    long tm = 0;
    for (FareSegment s : this.segments) {
      tm += s.time;
    }

    return tm;
  }

  public long getTotalIdleMillis() {
    long millis = 0;
    for(FareSegment s : this.segments) {
      millis += s.waitTime;
    }

    return millis;
  }

  /**
   * This and the next getter return 0 when there is no check.
   */
  public float getCheckIdleUnits() {
    return check != null ? check.getItemUnits(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT) : 0;
  }

  public float getCheckIdleValue() {
    return check != null ? check.getItemValue(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT) : 0;
  }

  // Idle time of all segments plus the check's idle minutes, in milliseconds.
  public long getTotalWaitMillis() {
    // Example: 30 000 ms of segment idle plus 1.5 check units gives 30 000 + 90 000 = 120 000 ms.
    return getTotalIdleMillis() + (long)(getCheckIdleUnits() * (60 * 1000));
  }

  /**
   * Sums the segments' offer values; getTotalTimeCost below sums their bonus values.
   */
  public float getTotalDistanceCost() {
    float result = 0;
    for(FareSegment s : this.segments) {
      result += s.offer;
    }

    return result;
  }

  public float getTotalTimeCost() {
    float result = 0;
    for(FareSegment s : this.segments) {
      result += s.bonus;
    }

    return result;
  }

  /**
   * Unlike the check getters, the final-check getters require finalCheck to be non-null.
   */
  public float getFinalIdleUnits() {
    return this.finalCheck.getItemUnits(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT);
  }

  public float getFinalIdleValue() {
    return this.finalCheck.getItemValue(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT);
  }

  public float getFinalDistanceUnits() {
    return this.finalCheck.getItemUnits(6);
  }

  public float getFinalDistanceValue() {
    return this.finalCheck.getItemValue(6);
  }

  public float getCheckExtraValue() {
    return check != null ? check.getItemValue(WS_TariffCheck.DETAIL_CORRECTION) : 0f;
  }

  /**
   * Needs fsmState set, and fromJson does not restore it. Returns 0 when there is no
   * TRAVEL_IDLE_UNIT_COST explanation.
   */
  public float getIdleUnitCost() {
    for (ExplanationItem item : fsmState.getExplanations()) {
      if (item.getType() == ItemType.TRAVEL_IDLE_UNIT_COST) {
        return item.getUnit().floatValue();
      }
    }
    return 0f;
  }

  /**
   * Same lookup as getIdleUnitCost, but returns the item's amount, or BigDecimal.ZERO when no item
   * matches.
   */
  public BigDecimal getIdleUnitAmount() {
    for (ExplanationItem item : fsmState.getExplanations()) {
      if (item.getType() == ItemType.TRAVEL_IDLE_UNIT_COST) {
        return item.getAmount();
      }
    }

    return BigDecimal.ZERO;
  }

  /**
   * The most that may be paid with bonuses; 0 when no limit was given.
   */
  public float getBonusLimit() {
    return bonus != null ? bonus : 0f;
  }

  public static Fare fromJson(String data) {
    return new Gson().fromJson(data, Fare.class);
  }
  
  public String toJson() {
    return new Gson().toJson(this);
  }

  /**
   * Starts from base.rate and adds the check's optional values, correction and item 12. For tariff
   * type 3 with a complete check, the check total replaces that sum; example: rate 100, optional
   * 20, correction -5 gives 115.
   */
  public BigDecimal getComputedTotal() {
    float result = this.base.rate;

    if (check != null) {
      result += check.getOptionalValuesSumm();
      result += check.getItemValue(WS_TariffCheck.DETAIL_CORRECTION);
      result += check.getItemValue(12);
    }

    if (this.tariff.getTypeId() == 3 && this.check != null && this.check.isComplete()) {
      result = this.check.total.floatValue();
    }

    return FormatUtils.toRoundedBigDecimal(result);
  }

  /**
   * Returns the larger of the taximeter total and, for tariff type 3 with a complete check, the
   * check total. Without a taximeter state (as after fromJson) the first value is 0.
   */
  public float getBaseCost() {
    // breakdown must be non-null; only its state and fsmState are checked.
    float weireCost = this.breakdown.state != null && this.breakdown.state.fsmState != null ? this.breakdown.state.fsmState.getTotalAmount().floatValue() : 0f;

    // Example: a taximeter total of 250 and a complete check total of 300 return 300, while a
    // check total of 200 returns 250.
    if (this.tariff.getTypeId() == 3
        && this.check != null
        && this.check.isComplete()
        && this.check.total.floatValue() > weireCost) {
      return this.check.total.floatValue();
    }

    return weireCost;
  }

  public BigDecimal getFinalAmount() {
    // A final check whose total is 0 counts as absent, so the result falls back to getBaseCost
    // rounded with tariffDto's round cost.
    if (this.finalCheck != null && this.finalCheck.total.floatValue() != 0) {
      return FormatUtils.roundToHalfCent(BigDecimal.valueOf(this.finalCheck.total.floatValue()));
    }

    float stepCost = this.getBaseCost();

    return FormatUtils.roundUpToStepDecimal(stepCost, this.tariffDto.getRoundCost());
  }

  /**
   * Collects check details whose optional flag is true as CashItems of detail and value; a null
   * flag counts as not optional, and no check gives an empty list.
   */
  public List<CashItem> getOptionalItems() {
    List<CashItem> result = new ArrayList<>();

    if (this.check != null) {
      for(WS_TariffCheck.Item item : check.details) {
        if (item.optional != null && item.optional) {
          result.add(new CashItem(item.detail, item.value));
        }
      }
    }

    return result;
  }
}
