// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.TileOverlay): the
// handle GoogleMap.addTileOverlay returns for a tile overlay, not the real library. Callers ignore it, so it
// holds nothing; GoogleMap keeps the options.
package com.google.android.gms.maps.model;

public final class TileOverlay {
}
