/*
 * Clears the FOrderWorkMap's autoCenter flag whenever a camera move starts, whatever the reason
 * code, so location updates stop recentring.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.android.gms.maps.GoogleMap;

class OrderWorkMapCameraMoveListener implements GoogleMap.OnCameraMoveStartedListener {
    final FOrderWorkMap map;

    OrderWorkMapCameraMoveListener(FOrderWorkMap map) {
        this.map = map;
    }

    @Override
    public void onCameraMoveStarted(int i) {
        map.autoCenter = false;
    }
}
