// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model.BitmapDescriptor):
// holds either a default-marker hue or a bitmap, not the real library.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** Hue of a default marker; NaN when the descriptor holds a bitmap. */
    final float hue;
    /** The marker image, or null for a default marker. */
    final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
