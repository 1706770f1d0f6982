// Stand-in for the Google Maps Android API (com.google.android.gms.maps.CameraUpdate): one
// camera change made by CameraUpdateFactory, not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** The whole new position, or null. */
    private final CameraPosition position;
    /** The new target keeping zoom, tilt and bearing, or null. */
    private final LatLng target;
    /** The new zoom keeping the rest; used when position and target are both null. */
    private final float zoom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera position after this update is applied to current. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
