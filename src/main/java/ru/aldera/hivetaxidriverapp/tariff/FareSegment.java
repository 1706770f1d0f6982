/*
 * Holds one fare segment's measured distance, time and wait together with offer and bonus values
 * and their BigDecimal amounts. roundedCopy returns a new segment with distance and times rounded
 * up by the tariff's steps.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FareSegment {
  public long segmentId;

  public float distance;
  public long time;

  public float offer;
  public float bonus;
  public long waitTime;

  public BigDecimal offerAmount = BigDecimal.ZERO;

  public BigDecimal distanceAmount = BigDecimal.ZERO;
  public BigDecimal timeAmount = BigDecimal.ZERO;
  public BigDecimal waitAmount = BigDecimal.ZERO;


  public FareSegment roundedCopy(WS_TariffDTO tariffDTO) {
    FareSegment result = new FareSegment();

    result.segmentId = this.segmentId;

    // Without a tariff both steps are 0. The distance step is getRoundDist times 1000, so 0.1
    // gives 100.
    float roundDist = tariffDTO != null ? tariffDTO.getRoundDist() * 1000f : 0f;
    result.distance = FormatUtils.roundUpToStep(this.distance, roundDist);

    // The time step is getRoundTime minutes in milliseconds, so 0.5 gives 30 000, and it applies
    // to both time and waitTime.
    long roundTime = tariffDTO != null ? (long)(tariffDTO.getRoundTime() * (60f * 1000f)) : 0;
    result.time = FormatUtils.roundUpToStepLong(this.time, roundTime);
    result.waitTime = FormatUtils.roundUpToStepLong(this.waitTime, roundTime);

    // Offer, bonus and the amounts are carried over unchanged.
    result.bonus = this.bonus;
    result.offer = this.offer;
    result.distanceAmount = this.distanceAmount;
    result.offerAmount = this.offerAmount;
    result.waitAmount = this.waitAmount;
    result.timeAmount = this.timeAmount;

    return result;
  }
}
