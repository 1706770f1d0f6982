/*
 * Pairs an alias string with a LatLng for bus delivery; the one-argument constructor leaves latLng
 * null, so subscribers must check it.
 */
package ru.aldera.hivetaxidriverapp.bus;

import com.google.android.gms.maps.model.LatLng;

public class BusAlias {
    public String alias;
    public LatLng latLng;

    public BusAlias(String alias, LatLng latLng) {
        this.alias = alias;
        this.latLng = latLng;
    }

    public BusAlias(String alias) {
        this.alias = alias;
    }
}
