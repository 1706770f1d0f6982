/*
 * Advances a running fare one step at a time: each step adds the milliseconds and metres since the
 * previous one to totals counted from the order start. It works out how much falls past the
 * tariff's free time and distance thresholds (tracked in flags), then prices it into the
 * FareSegment or counts waiting. The library Taximeter's returned FSM state becomes this step's
 * state.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

public class FareStep implements Serializable {
    long startTime;
    public long elapsedMs; // от старта заказа
    public float distance; // от старта заказа

    public transient TaximeterState state; // только в оперативной памяти приложения
    public boolean distanceRateActive = false;  // тариф за КМ
    public boolean timeRateActive = false;      // тариф за Минуты

    // help variable
    int flags = 0; // 1-пройдено расстояние, 2-пройдено время, 0 - оба неизвестны

    /**
     * First step: zero totals, start time taken from the order, and a taximeter with its initial
     * state built from the order tariff.
     */
    FareStep(TaxiOrder order, WS_TariffDTO oTariff) {
        startTime = order.lastParametersTime;

        elapsedMs = 0;
        distance = 0;

        state = TaximeterFactory.buildState(order, oTariff);  // Создаем состояние счетчика по тарифу заказа.
    }

    FareStep(FareStep prevStep, long ms, float meters, ClassicTariff tariff, int boardingStatus, FareSegment segment, TaximeterState _ts, boolean needStop) {
        startTime = prevStep.startTime;

        // A zero interval becomes 1 ms so the speed and in-zone fraction divisions never divide by
        // zero.
        if(ms==0) {
            ms = 1L;
        }
        elapsedMs = prevStep.elapsedMs + ms;

        // ПРОСЧЕТ РАССТОЯНИЯ
        distance = prevStep.distance + meters;

        float dist;
        long time;

        // ОПРЕДЕЛЯЕМ ПРОЙДЕНЫ ИЛИ НЕТ ИНТЕРВАЛЫ ВРЕМЕНИ И РАССТОЯНИЯ
        if (tariff.calcType == 1 || tariff.calcType == 2) {
            // двухзонная тарификация
            if (prevStep.flags == 0) {
                int zones = checkZoneCrossing(tariff, elapsedMs, distance, tariff.calcType);

                if (zones == 0) {
                    dist = 0;
                    time = 0;
                } else {
                    // доля последнего шага, пройденная уже внутри зоны
                    float invZone = 0f;
                    // Only the part of this step inside the zone is billed. With timeFrom 60 s and
                    // a 5000 ms step ending at 62000 ms, invZone is (62 - 60) / 5 = 0.4, so 2000
                    // ms and 40 % of the metres are billed.
                    long elapsedSec = elapsedMs / 1000L;
                    if (tariff.timeFrom >= 0 && elapsedSec >= tariff.timeFrom) {
                        invZone = (elapsedSec - tariff.timeFrom) / (ms / 1000.0f);
                        // когда нужны оба порога, зона начинается с позднего из них
                        if (tariff.calcType != 1 && tariff.distanceFrom >= 0 && meters > 0) {
                            invZone = Math.min(invZone, (distance - tariff.distanceFrom) / meters);
                        }
                    } else if (meters > 0) {
                        invZone = (distance - tariff.distanceFrom) / meters;
                    }

                    // A fraction above 1 means the threshold was passed before this step began, so
                    // it is capped at the whole step.
                    if (invZone > 1) invZone = 1;
                    time = (long) (ms * invZone);
                    dist = invZone * meters;
                }
                flags = zones;
            } else {
                flags = 3;

                time = ms;
                dist = meters;
            }

        } else {
            // Other calcTypes: bit 2 marks time past timeFrom and bit 1 marks distance past
            // distanceFrom. Each is checked until reached and then carried forward.
            if ((prevStep.flags & 2) == 0) {
                int z = checkTimeZone(tariff, elapsedMs);
                if (z == 0) {
                    time = 0;
                } else {
                    // On the step that reaches the threshold, all time beyond it is billed:
                    // timeFrom 60 with 62000 ms elapsed gives 2000 ms. Distance below works the
                    // same way.
                    time = elapsedMs - tariff.timeFrom * 1000;
                }
                flags |= z;
            } else {
                flags = 2;
                time = ms;
            }

            if ((prevStep.flags & 1) == 0) {
                int z = checkDistanceZone(tariff, distance);
                if (z == 0) {
                    dist = 0.0f;
                } else {
                    dist = distance - tariff.distanceFrom;
                }
                flags |= z;
            } else {
                flags |= 1;
                dist = meters;
            }
        }
        ///////////////////////////////////////////////////// СКОРОСТЬ /////////////////////////////////////////////////
        float curSpeed = 1000.0f * meters / ms * 3.6f;

        // curSpeed is km/h, e.g. 100 m in 10000 ms gives 36. With idleMode 0, a step faster than
        // speedLimit bills distance only and any other step bills time only; speedLimit -1 always
        // means time only. Other idleMode values bill both.
        if (tariff.idleMode == 0)
        {
            if ((tariff.speedLimit != -1) && !(curSpeed <= tariff.speedLimit))
            {
                time = 0;
            }
            else
            {
                dist = 0;
            }
        }
        ///////////////////////////////////////////////////// НОВОЕ СОСТОЯНИЕ /////////////////////////////////////////
        TaximeterState prevTs = prevStep.state;
        Taximeter taximeter = prevTs.taximeter;
        TaximeterFsmState fsmState = prevTs.fsmState;

        // Passenger on board: the step's billed distance and time are priced into the segment
        // before the taximeter advances. A boardingStatus other than 0 or 1 leaves state null.
        if (boardingStatus == 0) {
            // applyDefaults creates the missing PiecewiseRate objects so the integration below
            // never meets null.
            if(tariff.primaryRate == null)
                tariff.applyDefaults();

            // средние ставки за расстояние и время на пройденном отрезке
            float distAmount = tariff.primaryRate.integrateRate(segment.distance/1000f, (segment.distance + dist)/1000f);
            float timeAmount = tariff.secondaryRate.integrateRate(segment.time/1000/60f, (segment.time + time)/1000/60f);

            // The average rates are taken over the segment's running km and minutes, so a step
            // crossing a rate boundary is charged at the mix. offer gathers the distance charge
            // and bonus the time charge.
            segment.offer+=dist/1000f * distAmount;
            segment.bonus+=time/60000f * timeAmount;

            segment.distance += dist;
            segment.time += time;

            distanceRateActive = distAmount > 0;
            timeRateActive = timeAmount > 0;

            // A supplied _ts replaces the computed state. A finished previous state stays finished
            // without calling the taximeter. A negative segment id is sent as 0. Metres are
            // rounded, not truncated, so steps do not each lose a fraction of a metre.
            state = _ts != null ? _ts : (prevTs.finished ? new TaximeterState(true) :
                new TaximeterState(taximeter,
                        taximeter.trackDistanceAndTime
                                (
                                        fsmState,
                                        segment.segmentId >= 0 ? segment.segmentId : 0L,
                                        Math.round(dist),
                                        Math.round(meters),
                                        time,
                                        ms)
                ));
        }
        else if (boardingStatus == 1) {
            // Waiting before boarding. needStop sets waitingIsSeat in the shared store and
            // advances the taximeter with 0 ms of idle.
            if (needStop)
            {
                ServiceLocator.getStore().waitingIsSeat = true;

                state = _ts !=null?_ts : (prevTs.finished ? new TaximeterState(true) :
                    new TaximeterState(taximeter,
                        taximeter.trackIdle
                            (
                                fsmState,
                                0L)));
            }
            else
            {
                // The next idle step after a needStop clears waitingIsSeat and marks its new state
                // finished. A supplied _ts or an already finished state bypasses this.
                segment.waitTime += ms;
                if (_ts != null) {
                    state = _ts;
                } else if (prevTs.finished) {
                    state = new TaximeterState(true);
                } else {
                    state = new TaximeterState(taximeter,
                        taximeter.trackIdle
                        (
                            fsmState,
                            ms));
                    if (ServiceLocator.getStore().waitingIsSeat)
                    {
                        ServiceLocator.getStore().waitingIsSeat = false;
                        state.finished = true;
                    }
                }
            }
        }
    }

    /**
     * Returns 1 once total metres reach distanceFrom; checkTimeZone below returns 2 once whole
     * seconds reach timeFrom. A negative threshold disables its check.
     */
    int checkDistanceZone(ClassicTariff tariff, float meters) {
        if (!(tariff.distanceFrom < 0)) {
            if (tariff.distanceFrom <= meters) {
                return 1;
            }
        }
        return 0;
    }

    int checkTimeZone(ClassicTariff tariff, long elapsedMs) {
        long secs = elapsedMs / 1000;
        if (tariff.timeFrom >= 0) {
            if (tariff.timeFrom <= secs) {
                return 2;
            }
        }
        return 0;
    }



    /**
     * Returns 3 when the zone starts, else 0. A negative threshold is ignored, and with both
     * negative the zone never starts. With both set, calcType 1 needs either one and other
     * calcTypes need both: timeFrom 60, distanceFrom 1000 at 70 s and 500 m gives 3 for calcType 1
     * and 0 for 2.
     */
    int checkZoneCrossing(ClassicTariff tariff, long elapsedMs, float meters, int calcType) {

        long secs = elapsedMs / 1000;

        if (tariff.timeFrom < 0 && tariff.distanceFrom < 0) {
            return 0;
        }
        else if (tariff.distanceFrom < 0) {
            if(tariff.timeFrom > secs) {
                return 0;
            }
        }
        else if (tariff.timeFrom < 0) {
                if(!(tariff.distanceFrom <= meters)) {
                    return 0;
                }
            }
        else {
            // двухзонная тарификация
            if (calcType == 1 ) {
                if(!(tariff.timeFrom <= secs || tariff.distanceFrom <= meters)){
                    return 0;
                }
            }
            else if (tariff.timeFrom > secs || !(tariff.distanceFrom <= meters)) {
                return 0;
            }
        }

        return 3;
    }

}
