package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Абстрактная оболочка классов счетчиков (тарифов).
 */
public abstract class TariffEngine {
    /**
     * Engines come from AbstractTariff.createEngine; ClassicTariff returns a TripMeter.
     */
    public String name;
    public abstract String getName();
    abstract public void stop();
    abstract public boolean restoreTrack();   // Rebuilds the track after a restart; true if the meter may be added.
    abstract public Fare startSession(TaxiOrder order);
    abstract public void applyTariff(AbstractTariff oNewTariff);
    abstract public void applyTariffAt(AbstractTariff oNewTariff, long oTime);
    abstract public int getStatus();

    abstract public void setName(String name);
    abstract public void setEnabled(boolean isEnabled);
    abstract public boolean restoreAction(String key, String value);

}
