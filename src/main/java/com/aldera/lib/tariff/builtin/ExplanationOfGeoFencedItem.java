/*
 * A price line that also records the geolocation it was charged in. It is equal to another line
 * only when the base fields and the geolocation both match.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * A distance or time line priced in one geolocation.
 */
public final class ExplanationOfGeoFencedItem extends ExplanationOfSimpleItem {

    private final Long geolocationId;

    public ExplanationOfGeoFencedItem(Long geolocationId, BigDecimal amount, BigDecimal unit, ItemType type) {
        super(amount, unit, type);
        this.geolocationId = geolocationId;
    }

    public long getDstGeolocationId() {
        // Unboxes the stored Long.
        return geolocationId;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already required the exact same class, so the cast cannot fail once the
        // first condition holds.
        return super.equals(o) && geolocationId.equals(((ExplanationOfGeoFencedItem) o).geolocationId);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + geolocationId.hashCode();
    }

    @Override
    public String toString() {
        return "Geo " + geolocationId + " " + super.toString();
    }
}
