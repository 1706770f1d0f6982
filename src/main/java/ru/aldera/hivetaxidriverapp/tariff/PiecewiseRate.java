/*
 * A rate that changes with position along an axis (km or minutes in FareStep). Sorted intervals
 * each give the rate from their threshold on; a single fixedCost applies when there are no
 * intervals. integrateRate turns this into the average rate over a range.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

public class PiecewiseRate {

    public PiecewiseRate() {
    }
    public PiecewiseRate(Float rate) {
        fixedCost = rate;
    }
    public PiecewiseRate(WS_TariffItemDTO ws) {
        if (ws != null) {
            fixedCost = ws.fixed;
            if (ws.intervals != null && ws.intervals.length > 0) {
                this.intervals = new RateInterval[ws.intervals.length];
                for (int i = 0; i < ws.intervals.length; ++i) {
                    this.intervals[i] = new RateInterval(ws.intervals[i].threshold, ws.intervals[i].value);
                }
                // внутренне массив отсортирован.
                Arrays.sort(this.intervals, new ThresholdComparator(this));
            }
        }
    }

    @SerializedName("a1")
    public Float fixedCost;

    @SerializedName("a2")
    public RateInterval[] intervals;

    /**
     * Example: rate 10 from 0 and 20 from 5, over 4 to 6, gives breakpoints (4,10), (5,20),
     * (6,20), cost 10*1 + 20*1 = 30 and average 15. Equal end rates return at once, which also
     * covers from == to and tariffs without intervals. The breakpoints assume ascending
     * thresholds.
     */
    public float integrateRate(float from, float to) {

        float fc = rateAt(from);
        float tc = rateAt(to);

        // если ставки различны, то стоимость считается на между-интервальных границах,
        // и полученная сумма делится на общее значение.
        if (fc != tc) {
            // Ставки считаются на границах между-интервальных расстояний включая границы отрезка
            ArrayList<RateInterval> ris = intervalsWithin(from,to);
            ris.add(0, new RateInterval(from, fc));
            ris.add(new RateInterval(to, tc));
            float cost = 0;
            for(int i=0; i<ris.size()-1; i++) {
                RateInterval ri = ris.get(i);
                float end = ris.get(i+1).threshold;
                float distance = end-ri.threshold;
                cost += ri.value * distance;
            }
            fc = cost / (to - from);
        }
        return fc;
    }


    private ArrayList<RateInterval> intervalsWithin(float l, float h) {
        ArrayList<RateInterval> tmp = new ArrayList<>();
        for(RateInterval ri: intervals) {
            if(ri.threshold > l && ri.threshold < h)
                tmp.add(ri);
        }
        return tmp;
    }

    /**
     * Picks the value of the largest threshold not above p; thresholds below 0 are never chosen,
     * and with no match the rate is 0. fixedCost is used only when intervals is null.
     */
    public float rateAt(float p) {
        float c=0, t=0;
        if(intervals != null) {
            for(int i=0; i<intervals.length; i++) {
                if(intervals[i].threshold >= c && intervals[i].threshold <= p) {
                    c = intervals[i].threshold;
                    t = intervals[i].value;
                }
            }
        }
        else if(this.fixedCost != null) {
            t = this.fixedCost;
        }
        return t;
    }
}
