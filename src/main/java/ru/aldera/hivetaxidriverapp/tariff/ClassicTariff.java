/*
 * Classic tariff as read from JSON by Gson: zone thresholds, rates, minimal fare, rounding and
 * idle settings, plus two PiecewiseRate objects for distance and time. applyDefaults moves the
 * older single fixed zone prices into PiecewiseRate form, and createEngine hands the tariff to a
 * TripMeter.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

public class ClassicTariff extends AbstractTariff {

    public ClassicTariff() {
        version = 2;
    }

    public ClassicTariff(ClassicTariff другой) {
        this.copyFrom(другой);
    }

    /**
     * Copies only the calculation settings and version; name, id, rates, minimal fare, idle
     * settings and timeout are left as they are.
     */
    void copyCore(ClassicTariff другой) {
        this.calcType = другой.calcType;
        this.distanceFrom = другой.distanceFrom;
        this.timeFrom = другой.timeFrom;
        this.rate = другой.rate;
        this.roundingStep = другой.roundingStep;
        this.version = другой.version;
    }

    /**
     * The name is duplicated, with null turned into an empty string. primaryRate and secondaryRate
     * are copied by reference, so both tariffs share the same PiecewiseRate objects. The legacy
     * firstZoneFixed and secondZoneFixed fields are not copied.
     */
    public void copyFrom(ClassicTariff другой) {
        this.name = другой.name != null? new String(другой.name) : "";
        this.tariffId = другой.tariffId;
        this.calcType = другой.calcType;
        this.distanceFrom = другой.distanceFrom;
        this.timeFrom = другой.timeFrom;
        this.primaryRate = другой.primaryRate;
        this.secondaryRate = другой.secondaryRate;
        this.minimalFare = другой.minimalFare;
        this.idleMode = другой.idleMode;
        this.timeInterval = другой.timeInterval;
        this.speedLimit = другой.speedLimit;
        this.rate = другой.rate;
        this.roundingStep = другой.roundingStep;
        this.version = другой.version;
        this.timeout = другой.timeout;
    }

    @SerializedName("a1")
    public int calcType;

    @SerializedName("a2")
    public float distanceFrom;

    @SerializedName("a3")
    public int timeFrom;

    @SerializedName("a4")
    public float rate;

    /** Старый формат, переносится в a12 в applyDefaults() */
    @SerializedName("a5")
    public Float firstZoneFixed;

    /** Старый формат, переносится в a13 в applyDefaults() */
    @SerializedName("a6")
    public Float secondZoneFixed;

    @SerializedName("a7")
    public float minimalFare;

    @SerializedName("a8")
    public int roundingStep;

    @SerializedName("a9")
    public int idleMode;

    @SerializedName("a10")
    public int timeInterval;

    @SerializedName("a11")
    public int speedLimit;

    @SerializedName("a12")
    public PiecewiseRate primaryRate;

    @SerializedName("a13")
    public PiecewiseRate secondaryRate;

    @SerializedName("a14")
    public Long timeout;

    @Override
    public TariffEngine createEngine() {
        return new TripMeter(this);
    }

    @Override
    public String getType() {
        return "classic";
    }

    /**
     * Migration runs when version or primaryRate is missing. A null legacy price gives a
     * PiecewiseRate with no fixed cost, whose rate is 0. Returns this so parseTariff can return it
     * directly.
     */
    public AbstractTariff applyDefaults() {
        if (version == null || primaryRate == null)  {
            version = 2;
            primaryRate = new PiecewiseRate(firstZoneFixed);
            secondaryRate = new PiecewiseRate(secondZoneFixed);
            firstZoneFixed = null;
            secondZoneFixed = null;
        }
        return this;
    }

    public long getConditionId() {
        if (timeout != null) return timeout;
        else return 0L;
    }
}
