// Stand-in for the Google Maps Android API (com.google.android.gms.maps.OnMapReadyCallback):
// receives the map from SupportMapFragment.getMapAsync, not the real library.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
