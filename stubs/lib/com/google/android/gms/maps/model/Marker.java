// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.Marker): the
// handle GoogleMap.addMarker returns for a marker, not the real library. Callers ignore it, so it
// holds nothing; GoogleMap keeps the options.
package com.google.android.gms.maps.model;

public final class Marker {
}
