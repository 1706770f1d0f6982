// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.Polyline): the
// handle GoogleMap.addPolyline returns for a polyline, not the real library. Callers ignore it, so it
// holds nothing; GoogleMap keeps the options.
package com.google.android.gms.maps.model;

public final class Polyline {
}
