/*
 * On each position update, optionally recentres the FOrderWorkMap camera and requests a route
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

class OrderWorkMapLocationListener implements GoogleMap.OnMyLocationChangeListener {
    final FOrderWorkMap map;

    OrderWorkMapLocationListener(FOrderWorkMap map) {
        this.map = map;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // m/s to km/h
        float speed = location.getSpeed() * 3.6f;
        if (map.autoCenter) {
            // Above 5 km/h the camera follows the heading; e.g. 2 m/s gives 7.2 km/h, so bearing
            // is used.
            if (speed > 5) map.animateCameraToLocationBearing(map.map, location, location.getBearing());
            else map.animateCameraToLocation(map.map, location);
        }
        // Requests a route only while the map's routeRequested flag is false.
        if (!map.routeRequested) map.fetchRoute(location);
    }
}
