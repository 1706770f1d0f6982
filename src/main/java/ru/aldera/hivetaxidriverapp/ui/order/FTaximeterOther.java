/*
 * Shows extra taximeter controls for one order (add a stop, exempt, finish, switch pages,
 * navigation) on a page inside the parent FTaximeter. The order id comes from the fragment
 * arguments, and each action looks the order up again in the store by that id, closing the order
 * screen when it is gone. The add-address control is enabled only when a GPS fix closer than 50 m
 * accuracy puts the car more than 150 m from the last stop. Pressing it asks for the nearest
 * address under this class's name as alias, and onAddressResolved appends that address to the
 * route and sends the edited route. Bus events reach the base handlers only while the fragment is
 * visible and resumed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.AddressBusHandler;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class FTaximeterOther extends AddressBusHandler implements OrderScreenHost {

    /**
     * Read from the "id" argument in onCreate; every store lookup in this class uses it.
     */
    private long orderId;

    /**
     * Written only by setAddAddressEnabled and setAddAddressDisabled; onAddAdress reads it right
     * after updateAddAddressState recomputes it.
     */
    private boolean addAddressEnabled = false;

    /**
     * The "id" key must match the one read in onCreate.
     */
    public static ArgsFragment newInstance(long orderId) {
        return new FTaximeterOther()
            .withLong("id", orderId)
            .withViewId(R.layout.f_taximeter_other);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drop the child fragment manager so a re-attached fragment does not reuse a stale one
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field cannot be found or set, the checked exception is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the driver-plans block below, so when activation info is missing the
        // disabled color set there replaces the color updateLamp gives the shared exempt text
        // view.
        updateLamp();

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);

        if(order == null) {
            if(getWorkActivity() != null) {
                getWorkActivity().closeOrder(false);
            }
        }

        if(order != null && getWorkActivity() != null) {

            if (ServiceLocator.getStore().config.isDriverPlansEnabled()) WSDriverPlansGetActive.request();

            if(order.nonCash) {
            }

            boolean routeModificationAllowed =  order.routeModificationAllowed;
            Log.d("jmjmnmn","order.routeModificationAllowed = "+routeModificationAllowed);
            // The contractor container is shown only when the order allows route changes.
            contNameDisallowContractor.setVisibility(!routeModificationAllowed ? View.GONE : View.VISIBLE);

            WS_ActivationInfo activationInfo = ServiceLocator.getStore().activationInfo;

            if (ServiceLocator.getStore().config.isDriverPlansEnabled()) {
                // With driver plans on and no activation info, the exempt text and lamp are tinted
                // disabled and the blocking label is shown; onExemptClicked ignores the click in
                // the same case.
                if(activationInfo == null) {
                    int colorIdDisabledText =
                            ServiceLocator.getStorage().pickByTheme(R.color.disabled_text_day, R.color.disabled_text_night);

                    exemptTaximeter.setTextColor(getColor(colorIdDisabledText));
                    UiUtils.tintImage(imageOtherLamp,  colorIdDisabledText);

                    exemptTaximeterBlok.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders update){
        // Updates for other orders are ignored.
        if(update.ids.contains(orderId)){
            updateAddAddressState();
        }
    }

    /**
     * Recomputes whether a stop may be added by comparing the current location with the last stop
     * of the order. Example: a fix with 20 m accuracy 200 m from the last stop enables the
     * control; the same fix at 120 m disables it; a fix with 60 m accuracy, a null fix or latitude
     * exactly 0 shows the no-satellites toast and disables it. It runs on resume, on refresh and
     * on order updates, so the toast can repeat.
     */
    public void updateAddAddressState() {

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);

        if (order == null) {
            if (getWorkActivity() != null) {
                getWorkActivity().closeOrder(false);
            }
        }

        if (order != null && getWorkActivity() != null) {

            List<AddressInfo> stops = order.getStops();
            // The last stop is the reference point, so the stop list must hold at least one entry
            // here; a stop without a point or coordinates disables the control.
            WS_AddressPoint addressPoint = stops.get(stops.size() - 1).getAddressPoint();

            if (addressPoint == null) {
                setAddAddressDisabled();
                return;

            } else if (addressPoint.point == null) {
                setAddAddressDisabled();
                return;
            }

            // Coordinates are stored longitude first, latitude second.
            double lon = addressPoint.point.coordinates[0];
            double lat = addressPoint.point.coordinates[1];

            Location location = App.instance.getLocationTracker().location;

            // Fixes with an accuracy of 50 m or worse are not trusted
            if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 50.0F) {
                showLongToast(getString(R.string.no_connection_with_satellites));
                setAddAddressDisabled();
                return;

            } else {
                float[] results = new float[1];
                // distanceBetween writes the distance in meters into results[0].
                Location.distanceBetween(lat, lon, location.getLatitude(), location.getLongitude(), results);
                float distanceInMeters = results[0];

                // A point can be added only once the car is more than 150 m from the last stop
                if (distanceInMeters > 150) {
                    setAddAddressEnabled();
                } else {
                    setAddAddressDisabled();
                }
            }
        }
    }

    @OnClick(R.id.t_o_add_adress)
    public void onAddAdress() {

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);

        if (order == null) {
            getWorkActivity().closeOrder(false);
            return;
        }

        // Recomputes before reading addAddressEnabled so the decision uses the current location,
        // not the state from the last update.
        updateAddAddressState();

        if (addAddressEnabled) {

            Location location = App.instance.getLocationTracker().location;

            // Same fix rule as updateAddAddressState; the location may have changed between the
            // two reads.
            if (location != null && location.getLatitude() != 0 && location.getAccuracy() < 50.0F) {

                // The class name is the alias that onAddressResolved compares with the stored
                // alias. Results tagged otherwise are not added to the route.
                requestNearestAddress(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    getClass().getName());
            }
            else {
                showLongToast(getString(R.string.no_connection_with_satellites));
            }
        }
    }

    @Subscribe
    public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged event) {
        // The lamp update resets the exempt text color, so the disabled color is applied again
        // afterwards when plans are on and activation info is missing.
        updateLamp();
        if (ServiceLocator.getStore().config.isDriverPlansEnabled() && ServiceLocator.getStore().activationInfo == null)
            exemptText.setTextColor(getColor(ServiceLocator.getStorage().pickByTheme(R.color.disabled_text_day, R.color.disabled_text_night)));
    }

    /**
     * exemptText is the same view as exemptTaximeter, so this color overwrites the disabled color
     * set in onActivityCreated; the discharging handler sets the disabled color again.
     */
    private void updateLamp() {
        // While orders are discharging the lamp shows ic_other_lamp and the text uses the link
        // color; otherwise the lamp is off and the text uses the theme's main color.
        imageOtherLamp.setImageDrawable(getDrawable(ServiceLocator.getStorage()
            .isOrdersDischarging() ? R.drawable.ic_other_lamp : R.drawable.ic_taximetr_lamp_off));

        int id = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main);

        exemptText.setTextColor(getColor(ServiceLocator.getStorage().isOrdersDischarging() ? R.color.text_link : id));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateAddAddressState();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Set in onResume and cleared in onPause; gates the bus handlers below so a paused fragment
     * does not react to shared events.
     */
    boolean resumed = false;

    @Override
    public void onAddressResolved(final WS_Address address) {

        // alias is held by AddressBusHandler; only lookups started by onAddAdress here carry this
        // class name, so other address results are ignored.
        if (getClass().getName().equals(alias)) {

            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
            if (order != null) {
                addAddressToRoute(order, address);
            }
        }
    }

    @Override
    @Subscribe
    public void onBusAlias(BusAlias event) {

        // Forwarded to the base handler only while this page is visible and resumed.
        if (isVisible() && resumed) {
            super.onBusAlias(event);
        }
    }

    @Override
    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {

        if (isVisible() && resumed) {
            super.onBusAddressFindNearest(event);
        }
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute event) {

        if (isVisible() && resumed) {
            DialogUtils.showAddressDialog(this, getString(R.string.point_add_route));
        }
    }

    /**
     * Clears the city and region names of the resolved address, copies the current route into a
     * new list, appends the address as the last point and sends the whole route with a progress
     * indicator shown. order.route.route itself is not modified here.
     */
    private void addAddressToRoute(TaxiOrder order, WS_Address address) {

        address.cityName = null;
        address.regionShortName = null;
        address.regionName = null;
        address.cityShortName = null;

        List<WS_Address> routeOld = order.route.route;
        Log.d("routeModern","route="+ new Gson().toJson(routeOld));

        List<WS_Address> routeModern = new ArrayList<>();
        for (WS_Address r :
                routeOld) {
            routeModern.add(r);
        }
        routeModern.add(address);
        Log.d("routeModern","routeModern="+ new Gson().toJson(routeModern));
        getWorkActivity().showProgress();
        WSOrderEditRoute.request(orderId, routeModern);
    }

    @InjectView(R.id.t_o_add_adress)
    View emptyView;

    @InjectView(R.id.ic_add_address)
    ImageView icAddAddress;

    @InjectView(R.id.ic_add_address_value)
    TextView addAddressValue;

    /**
     * Bound to the same view id as exemptText below; both fields hold one TextView.
     */
    @InjectView(R.id.t_other_exempt_taximeter_text)
    TextView exemptTaximeter;

    @InjectView(R.id.ic_image_other_lamp)
    ImageView imageOtherLamp;

    @InjectView(R.id.cont_name_disallow_contractor)
    LinearLayout contNameDisallowContractor;

    @InjectView(R.id.t_other_exempt_taximeter_text_blok)
    TextView exemptTaximeterBlok;

    @InjectView(R.id.t_other_exempt_taximeter_text)
    TextView exemptText;


    /**
     * The disabled color is the day color in both themes, while setAddAddressEnabled picks the
     * text color by theme.
     */
    private void setAddAddressDisabled() {
        UiUtils.tintImage(icAddAddress, R.color.bg_disabled_day);
        addAddressValue.setTextColor(getColor(R.color.bg_disabled_day));
        addAddressEnabled = false;
    }

    private void setAddAddressEnabled() {
        UiUtils.tintImage(icAddAddress, R.color.bg_ic_other_taxometr);

        int id = ServiceLocator.getStorage()
            .pickByTheme(R.color.text_main, R.color.night_text_main);

        addAddressValue.setTextColor(getColor(id));
        addAddressEnabled = true;
    }

    @OnClick(R.id.t_o_finish_taximeter)
    public void onFinishClicked() {
        // Forwards to the FTaximeter in the activity's work info container, which must hold an
        // FTaximeter or the cast fails.
        findTaximeterFragment().onFinishClicked();
    }

    @OnClick(R.id.t_o_exempt_taximeter)
    public void onExemptClicked() {

        WS_ActivationInfo activationInfo = ServiceLocator.getStore().activationInfo;

        // With driver plans on, exempting needs activation info; with plans off the click is
        // always forwarded.
        if (ServiceLocator.getStore().config.isDriverPlansEnabled()) {
            if(activationInfo != null) {
                findTaximeterFragment().onExemptClicked();
            }

        } else {
            findTaximeterFragment().onExemptClicked();
        }
    }

    /**
     * Looks in the activity's fragment manager, while selectPage reaches the parent fragment
     * through getParentFragment.
     */
    private FTaximeter findTaximeterFragment() {
        return (FTaximeter) getWorkActivity().getSupportFragmentManager()
            .findFragmentById(R.id.work_info_fragment_container);
    }

    @OnClick(R.id.t_o_show_taximeter)
    public void onShowTaximeter() {
        // Page 0 is the taximeter and page 1 the order info; setCurrentItem with false switches
        // without animation.
        selectPage(0);
    }

    private void selectPage(int tab) {
        ((FTaximeter) getParentFragment()).mViewPager.setCurrentItem(tab, false);
    }

    @OnClick(R.id.t_o_show_order_info)
    public void onShowOrderWorkInfo() {
        selectPage(1);
    }

    @OnClick(R.id.t_o_show_navi)
    public void onShowNavi() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // Posts the order looked up by id as an event for the navigation handlers.
        App.getBus().post(new BusOrderForNavi(order));
    }

    @OnClick(R.id.t_other_add_point)
    public void onAddPoint() {
        // Opens the add-address screen for this order id, a separate path from the nearest-address
        // flow of onAddAdress.
        AddAddrActivity.start(getWorkActivity(), orderId);
    }

    @Override
    public void refresh() {
        // Lets the host screen recompute the add-address state through OrderScreenHost.
        updateAddAddressState();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
}
