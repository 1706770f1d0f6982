package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.android.gms.maps.GoogleMap;

/**
 * The my-location button turns auto-centering back on; returning false lets the map centre on the
 * location itself as well.
 */
class OrderMyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    final FOrderWorkMap map;

    OrderMyLocationClickListener(FOrderWorkMap map) {
        this.map = map;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        map.autoCenter = true;
        return false;
    }
}
