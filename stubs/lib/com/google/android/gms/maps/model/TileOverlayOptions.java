// Stand-in for the Google Maps Android API
// (com.google.android.gms.maps.model.TileOverlayOptions): keeps a tile overlay's provider, not
// the real library.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
