/*
 * Places a SupportMapFragment into a container built in code and listens on the app bus for order
 * list changes. Each change redraws every pickup marker from the order store. Drawing waits for
 * the map: onMapReady stores it and draws the first time, showOrders does nothing while map is
 * null, and onDestroyView both stops the bus events and drops the map.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;

/**
 * The landscape map layer beside the work screens: the pickups of the orders the driver sees,
 * centred on the driver. The markers follow the order list.
 */
public class FMapsOrNaviOrders extends BaseFragment implements OnMapReadyCallback {

    private GoogleMap map;
    private int mapContainerId;

    public static Fragment newInstance() {
        return new FMapsOrNaviOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The container has no layout resource, so it gets a fresh view id for the child
        // transaction to target.
        mapContainerId = ViewCompat.generateViewId();
        view.setId(mapContainerId);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SupportMapFragment mapFragment = new SupportMapFragment();
        // commitAllowingStateLoss lets the child map be placed even after the state has been
        // saved; the cost is that the transaction can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(mapContainerId, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
        App.getBus().register(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The camera moves only when a location is known: it centres on that location, then zooms
        // to level 13. Without a location the map keeps its default camera.
        Location location = App.instance.getLocationTracker().location;
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            map.moveCamera(CameraUpdateFactory.zoomTo(13));
        }
        showOrders();
    }

    void showOrders() {
        if (map == null) return;
        // All markers are cleared and every order is redrawn, so a removed order loses its marker
        // without tracking which orders changed.
        map.clear();
        for (TaxiOrder order : ServiceLocator.getStore().orderList.getAllOrders()) {
            // Null orders and orders without stops are skipped, because the first stop is read
            // below.
            if (order == null || order.getStops() == null || order.getStops().isEmpty()) continue;
            // getPickupCoordinates falls back to the driver's position, so a pickup is drawn only
            // when the first stop has coordinates of its own.
            if (order.getStops().get(0).getAddressPoint() == null
                    || order.getStops().get(0).getAddressPoint().point == null) continue;
            // Pickup coordinates come longitude first, so c = {37.6, 55.7} becomes LatLng(55.7,
            // 37.6).
            float[] c = order.getPickupCoordinates();
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(c[1], c[0]))
                    .title(order.getStops().get(0).getAddressText()));
        }
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged e) {
        showOrders();
    }

    @Override
    public void onDestroyView() {
        App.getBus().unregister(this);
        map = null;
        super.onDestroyView();
    }
}
