/*
 * PiecewiseRate breakpoint: value is the rate that applies from threshold onward until the next
 * threshold.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

public class RateInterval {
    public RateInterval() {
    }

    public RateInterval(float distance, float cost) {
        threshold = distance;
        value = cost;
    }

    @SerializedName("a1")
    public float threshold;

    @SerializedName("a2")
    public float value;
}
