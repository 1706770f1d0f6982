// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.Tile): one
// encoded tile image and its size in pixels, not the real library.
package com.google.android.gms.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
