// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.TileProvider):
// the source of the images of a tile overlay, not the real library. The stand-in map draws no
// tiles, so it never calls getTile.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /** The tile at (x, y) for the zoom level, or null when there is none. */
    Tile getTile(int x, int y, int zoom);
}
