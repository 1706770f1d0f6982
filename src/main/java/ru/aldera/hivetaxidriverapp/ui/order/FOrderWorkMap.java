/*
 * Shows a taxi order in progress over a map and gives the driver the order's controls. Every
 * refresh looks up the order again in the shared store by orderId and does nothing when the order
 * is gone. updateIdleTimer is called on resume and on each BusUPDSeconds event, and it chooses the
 * header by status: a countdown or overdue time for statuses 2 and 3, and otherwise the live fare,
 * ride time, distance and speed. Menu actions show progress and send WS requests for arrival,
 * underway, re-estimate, decline, discharging or a route edit. Results come back as bus events
 * that the @Subscribe methods turn into screen changes. Adding a stop runs from
 * checkDistanceToAddress through requestNearestAddress and onBusAddressFindNearest to
 * addAddressToRoute.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FOrderWorkMap extends ArgsFragment implements OnMapReadyCallback {
    /**
     * The order id stored under "id" is the same key onCreate reads back, and withViewId selects
     * the layout that holds every injected id.
     */
    public static ArgsFragment newInstance(long orderId) {
        return new FOrderWorkMap().withLong("id", orderId).withViewId(R.layout.f_order_work_map);
    }

    /**
     * Visible only when the order's routeModificationAllowed is true; updateAddressViews sets
     * this.
     */
    @InjectView(R.id.cont_name_disallow_contractor)  LinearLayout disallowContractor;
    //------------------------------------------------------------------------------ vToolbar ---
    @InjectView(R.id.owm_toolbar)            ToolbarV1 vToolbar;
    //------------------------------------------------------------------------------ vAddress ---
    @InjectView(R.id.owm_address)            TextView  vAddress;
    @InjectView(R.id.owm_address_type)       TextView  vAddressType;
    //-------------------------------------------------------------------------- vDelay, idle ---
    @InjectView(R.id.owm_button_delay)       View      vDelay;
    @InjectView(R.id.owm_button_idle)        View      vIdleButton;
    @InjectView(R.id.owm_button_idle_icon)   ImageView vIdleIcon;
    @InjectView(R.id.owm_button_idle_time)   TextView  vIdleTime;
    //--------------------------------------------------------------------------------- vMenu ---
    @InjectView(R.id.owm_menu)               View      vMenu;
    @InjectView(R.id.owm_menu_action)        TextView  vMenuActionButton;
    @InjectView(R.id.owm_menu_cancel_order)  TextView  vMenuCancelButton;
    @InjectView(R.id.owm_menu_rel)           TextView  vMenuRel;
    @InjectView(R.id.owm_menu_ride_items)    View      vMenuRideItems;
    //------------------------------------------------------------------------------- vCancel ---
    @InjectView(R.id.order_cancel)           FrameLayout vOrderCancel;
    //------------------------------------------------------------------------- vReleaseOrder ---
    @InjectView(R.id.owm_rel_placement)      View      vReleaseOrderPlacement;
    @InjectView(R.id.owm_rel_adress_start)   TextView  vReleaseOrderAddress;
    //----------------------------------------------------------------------------- vRideInfo ---
    @InjectView(R.id.owm_ride_dist)          TextView  vRideDist;
    @InjectView(R.id.owm_ride_time)          TextView  vRideTime;
    @InjectView(R.id.owm_ride_speed)         TextView  vRideSpeed;
    //-------------------------------------------------------------------------------- fields ---
    private long      orderId;
    boolean autoCenter = true;
    /** Был ли сделан запрос маршрута */
    boolean routeRequested = false;
    /**
     * Only declared here; no shown method assigns or reads it.
     */
    List<LatLng> routePoints;
    /** Google карта */
    GoogleMap  map;

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments, so building the fragment any other way
        // leaves getArguments null.
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar is configured before updateToolbarIcons and updateAddressViews run, because
        // both write into views that must already be injected.
        attachToolbarV1(vToolbar, true, "");
        vToolbar.setHeaderUpGravity(Gravity.CENTER);
        vToolbar.setHeaderGravity(Gravity.CENTER);
        vToolbar.setHeaderTypeface(Typeface.DEFAULT_BOLD);
        updateToolbarIcons();

        updateAddressViews();

        // The map arrives asynchronously: onMapReady runs later, and until then map stays null, so
        // fetchRoute and the camera helpers do nothing.
        SupportMapFragment fragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.owm_map);
        fragment.getMapAsync(this);
    }

    /**
     * Shows the SMS and call state in the toolbar before the ride. It returns without any change
     * for a missing order or status 4, which leaves whatever icons were set before. For the SMS
     * icon, messageStatus 1 or 2 picks the sent icon, 3 the delivered icon and any other value the
     * not-sent icon. For the call icon, callStatus 0 picks success, -1 picks never and anything
     * else picks failed.
     */
    private void updateToolbarIcons() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // статус 4 - поездка уже идет
        if (order == null || order.status == 4) {
            return;
        }

        vToolbar.showStatIndicators();

        vToolbar.setSmsIcon(R.drawable.sms_disabled_vector);
        if (order.messageStatus == 1 || order.messageStatus == 2) {
            vToolbar.setSmsIcon(R.drawable.sms_sent_vector);
        } else if (order.messageStatus == 3) {
            vToolbar.setSmsIcon(R.drawable.sms_delivered_vector);
        } else {
            vToolbar.setSmsIcon(R.drawable.sms_not_sent_vector);
        }

        if (order.callStatus == 0) {
            vToolbar.setCallIcon(R.drawable.call_success_vector);
        } else if (order.callStatus == -1) {
            vToolbar.setCallIcon(R.drawable.call_never_vector);
        } else {
            vToolbar.setCallIcon(R.drawable.call_failed_vector);
        }
    }

    //----------------------------------------------------------------------------------------------
    void updateAddressViews() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;
        disallowContractor.setVisibility(order.routeModificationAllowed ? View.VISIBLE : View.GONE);


        List<AddressInfo> addresses = order.getStops();
        if (order.status != 4) {
            // Поездка еще не началась, текущий адрес - первый
            vAddressType.setText(R.string.work_map_adr_start);
            AddressInfo addressInfo = addresses.get(0);
            String addressText = addressInfo.getDisplayName();
            if (addressText == null) addressText = addressInfo.getAddressText();
            vAddress.setText(addressText);
        } else {
            vAddressType.setText(R.string.work_map_arr_adr);
            if (addresses.size() == 1) {
                vAddress.setText(R.string.work_map_adress_city);
            } else {
                List<String> addrStrings = new ArrayList<>();
                for (int i = 1; i < addresses.size(); i++) {
                    AddressInfo address = addresses.get(i);
                    String addressText = address.getDisplayName();
                    if (addressText == null) addressText = address.getAddressText();
                    addrStrings.add(addressText);
                }
                vAddress.setText(TextUtils.join("\n", addrStrings));
            }
        }

    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onMapReady(GoogleMap aGoogleMap) {
        // Runs only while the fragment is visible; otherwise map is never set, and later route and
        // camera calls skip. The camera first zooms to 16. If the tracker has a location, the
        // camera then jumps to it at zoom 17, tilt 60 and bearing 0.
        if(isVisible()) {
            this.map = aGoogleMap;
            map.clear();
            UiSettings mapsSettings = map.getUiSettings();
            mapsSettings.setZoomControlsEnabled(false);
            mapsSettings.setMyLocationButtonEnabled(true);
            mapsSettings.setRotateGesturesEnabled(true);
            mapsSettings.setCompassEnabled(false);
            mapsSettings.setMapToolbarEnabled(false);
            mapsSettings.setZoomGesturesEnabled(true);
            map.moveCamera(CameraUpdateFactory.zoomTo(16));
            map.setMyLocationEnabled(true);
            map.setTrafficEnabled(true);
            map.setBuildingsEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            Location location = App.instance.getLocationTracker().location;
            if (location != null) {
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    17.0f, 60f, 0.0f));
                map.moveCamera(cu);
            }

            // The three listener objects each receive this fragment, and they handle the
            // my-location button, camera moves and location changes.
            map.setOnMyLocationButtonClickListener(new OrderMyLocationClickListener(this));
            map.setOnCameraMoveStartedListener(new OrderWorkMapCameraMoveListener(this));

            map.setOnMyLocationChangeListener(new OrderWorkMapLocationListener(this));
        }
    }

    //----------------------------------------------------------------------------------------------
    void animateCameraToLocationBearing(GoogleMap aMap, Location location, float bearing) {
        // Starts from the map's current camera so that any value not overridden is kept, then sets
        // target, bearing, tilt 60 and zoom 17. It does nothing when the map is not ready yet.
        if (aMap != null) {
            CameraPosition.Builder builder = CameraPosition.builder(aMap.getCameraPosition());
            builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            builder.bearing(bearing);
            builder.tilt(60.0f);
            builder.zoom(17.0f);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        }
    }

    /**
     * Same as the bearing variant, except that the current bearing is kept.
     */
    void animateCameraToLocation(GoogleMap aMap, Location location) {
        if (aMap != null) {
            CameraPosition.Builder builder = CameraPosition.builder(aMap.getCameraPosition());
            builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            builder.tilt(60.0f);
            builder.zoom(17.0f);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        }
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult msg) {
        updateToolbarIcons();
        updateAddressViews();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders busUpdateOrders) {
        if (busUpdateOrders.ids.contains(orderId)) {
            updateToolbarIcons();
            updateAddressViews();
        }
    }

    //----------------------------------------------------------------------------------------------
    void fetchRoute(Location location) {
        if (map == null) return;

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) {
            App.getBus().post(new BusShowToast(getString(R.string.error_order)));
            return;
        }
        // Set as soon as the order is found, so it is already true when a later check aborts with
        // a toast.
        routeRequested = true;

        List<AddressInfo> addresses = order.stops;

        // wp stays null for two or fewer stops and before the ride (the route then ends at the
        // pickup). Otherwise it starts empty and collects "lat,lng" pairs joined by "|". For stops
        // A,B,C,D this gives "latB,lngB|latC,lngC".
        String wp = order.status == 4 && addresses.size() > 2 ? "" : null;
        // Collects the same intermediate stops as wp, but as LatLng values for the callback.
        ArrayList<LatLng> points = new ArrayList<>();

        String origin, dest = null;
        if (order.status == 4) {
            float[] pointCoordinates = getPointCoordinates(addresses, 0);
            if (pointCoordinates == null) {
                App.getBus().post(new BusShowToast(getString(R.string.error_cost_navi)));
                return;
            }
            origin = pointCoordinates[1] + "," + pointCoordinates[0];

            if (addresses.size() > 1) {
                float[] destPointCoordinates = getPointCoordinates(addresses, addresses.size() - 1);
                if (destPointCoordinates == null) {
                    App.getBus().post(new BusShowToast(getString(R.string.error_cost_navi)));
                    return;
                }
                dest = destPointCoordinates[1] + "," + destPointCoordinates[0];
            }
        } else {
            origin = location.getLatitude() + "," + location.getLongitude();

            float[] destPointCoordinates = getPointCoordinates(addresses, 0);
            if (destPointCoordinates == null) {
                App.getBus().post(new BusShowToast(getString(R.string.error_cost_navi)));
                return;
            }
            dest = destPointCoordinates[1] + "," + destPointCoordinates[0];
        }

        // Промежуточные точки маршрута
        if(wp != null)
            for (int i=1; i<addresses.size()-1; i++) {
                float[] coords = getPointCoordinates(addresses, i);
                if (coords == null) {
                    App.getBus().post(new BusShowToast(getString(R.string.error_cost_navi)));
                    return;
                }
                points.add(new LatLng(coords[1], coords[0]));

                String curwp = coords[1] + "," + coords[0];
                curwp = i==1 ? curwp : "|" + curwp;
                wp += curwp;
            }

        // dest is still null only during a ride with a single stop, because no destination beyond
        // the start exists then.
        if (dest == null) {
            App.getBus().post(new BusShowToast(getString(R.string.error_cost_navi)));
            return;
        }

        ServiceLocator.getGoogleRouteApi().getGoogleRoute(origin, dest, wp, null, new RouteCallback(this, points));
    }

    /**
     * Walks address, address point and point, and returns null at the first missing link. An index
     * outside the list makes List.get throw instead. The returned array is [longitude, latitude].
     */
    private float[] getPointCoordinates(List<AddressInfo>addressList, int addressPosition) {
        if(addressList == null) return null;
        AddressInfo routeAddress = addressList.get(addressPosition);
        if(routeAddress == null) return null;
        WS_AddressPoint addressPoint = routeAddress.getAddressPoint();
        if(addressPoint == null) return null;
        WS_AddressPoint.GjPoint point = addressPoint.point;
        if (point == null) return null;
        return point.coordinates;
    }

    //----------------------------------------------------------------------------------------------
    void updateIdleTimer() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;

        long remain;
        if (order.status == 2) {
            // водитель едет к клиенту
            vIdleButton.setVisibility(View.GONE);
            vDelay.setVisibility(View.GONE);

            if (order.driverLateStartTime != null) {
                remain = order.driverLateStartTime.getMillis() - App.instance.getLastPushTime();
                // The delay button appears once driverLateStartTime is reached or passed, meaning
                // remain is at most 0 s.
                remain = remain/1000L;
                vDelay.setVisibility(remain <= 0 ? View.VISIBLE : View.GONE);
            }

            remain = (order.indicateTime.getMillis() - App.instance.getLastPushTime())/1000L;

            if(remain > 0) {
                vToolbar.setHeaderUpText(getString(R.string.order_work_time_to_go));

                int color = getColor(R.color.text_good);
                vToolbar.setHeaderUpTextColor(color);
                vToolbar.setHeaderTextColor(color);

                showElapsedTime(remain);
            } else {
                vToolbar.setHeaderUpText(getString(R.string.order_work_time_delay));
                showElapsedTime(-remain);
                int color = getColor(R.color.text_danger);
                vToolbar.setHeaderUpTextColor(color);
                vToolbar.setHeaderTextColor(color);
            }

        } else if (order.status == 3) {
            // водитель ожидает клиента
            vDelay.setVisibility(View.GONE);
            vIdleButton.setVisibility(View.GONE);

            remain = (order.indicateTime.getMillis() - App.instance.getLastPushTime())/1000L;

            if(remain > 0) {

                int color = getColor(R.color.text_good);
                vToolbar.setHeaderUpTextColor(color);
                vToolbar.setHeaderTextColor(color);

                showElapsedTime(remain);
                vToolbar.setHeaderUpTextResource(R.string.order_work_free_idle);
            } else {
                showElapsedTime(-remain);
                vToolbar.setHeaderUpTextResource(R.string.order_work_paid_idle);

                int color = getColor(R.color.text_danger);
                vToolbar.setHeaderUpTextColor(color);
                vToolbar.setHeaderTextColor(color);
            }

        } else {
            vDelay.setVisibility(View.GONE);
            vIdleButton.setVisibility(View.VISIBLE);

            updateRideInfo();

            updateReleaseOrder();
        }
    }

    //----------------------------------------------------------------------------------------------
    void showElapsedTime(long seconds) {
        if (seconds < 0) seconds = 0;
        String text;
        long hours   = seconds/3600;
        long minutes = (seconds / 60) % 60;
        long sec     = seconds % 60;

        if (hours != 0) {
            text = String.format("%02d:%02d:%02d", hours, minutes, sec);
        } else {
            text = String.format("%02d:%02d", minutes, sec);
        }
        vToolbar.setHeaderText(text);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes at once so the header is current before the next BusUPDSeconds event.
        updateIdleTimer();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds updSeconds) {
        updateIdleTimer();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_button_delay)
    public void onDelayClicked() {
        // Opens the late-arrival screen only when the order still exists in the store.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;

        getWorkActivity().showLateArrival(orderId);
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_button_menu)
    public void onMenuClicked() {
       // Prepares the menu each time it opens. The action label follows the status, the cancel
       // item follows isCancelAllowed, and the ride items show only during status 4 with the
       // discharging flag on.
       TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
       if (order == null) return;

       if (order.status == 2) {
           vMenuActionButton.setText(R.string.work_map_wait);
       } else if (order.status == 3) {
           vMenuActionButton.setText(R.string.work_map_work);
       } else {
           vMenuActionButton.setText(R.string.work_map_done);
       }

       vMenuCancelButton.setVisibility(isCancelAllowed()?View.VISIBLE:View.GONE);

       boolean shdetdetails = ServiceLocator.getStorage().isOrdersDischarging();
       vMenuRideItems.setVisibility( (order.status == 4) && shdetdetails ? View.VISIBLE:View.GONE);

       updateMenuRelColor();
       vMenu.setVisibility(View.VISIBLE);
    }

    private boolean isCancelAllowed() {
        // Looks up the current order and passes it to the static check, which reads its status and
        // times.
        return isCancelAllowed(ServiceLocator.getStore().orderList.findOrderById(orderId));
    }

    /**
     * En route the settings decide; while waiting, cancelling opens once the wait before reject has
     * passed after indicateTime. FOrderWork asks the same.
     */
    static boolean isCancelAllowed(TaxiOrder order) {
        // Example: with getWaitingBeforeReject() at 120, the multiplication by 1000 gives 120000
        // ms, so cancelling while waiting opens once the last push time is more than 120 s past
        // indicateTime. Other statuses always give false.
        return (order.status == 2 && ServiceLocator.getStore().config.isDriverAllowUnbookOrder()) ||
               (order.status == 3 && ServiceLocator.getStore().config.getWaitingBeforeReject() * 1000 + order.indicateTime.getMillis() < App.instance.getLastPushTime());
    }

    @OnClick(R.id.owm_close_menu)
    public void onCloseMenuClicked() {
        vMenu.setVisibility(View.GONE);
    }

    @OnClick(R.id.owm_menu_cancel_order)
    public void onCancelOrderClicked() {
        // Replaces the menu with the confirmation overlay; no request is sent until
        // onOrderCancelOkClicked.
        vMenu.setVisibility(View.GONE);

        vOrderCancel.setVisibility(View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        vOrderCancel.setVisibility(View.GONE);
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        // Hides the overlay and shows progress before WSOrderDecline sends the decline for this
        // order.
        vOrderCancel.setVisibility(View.GONE);

        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_menu_action)
    public void onActionClicked() {
        // Closes the menu first, so it is hidden even when the order is missing. Status 2 sends
        // arrival only when the driver is near the pickup, and otherwise shows a toast. Status 3
        // sends underway.
        vMenu.setVisibility(View.GONE);

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;

        if (order.status == 2) {
            if (isArrived()) {
                getWorkActivity().showProgress();
                WSOrderArrived.request(orderId);
            } else {
                showToast(getString(R.string.you_are_so_far));
            }
        } else if (order.status == 3) {
            getWorkActivity().showProgress();
            WSOrderUnderway.request(orderId);
        } else if (order.status == 4) {
            // During the ride, both meters start sessions, and the fares go to WSReestimateOrder.
            // The reply arrives as BusOrderReestimated.
            TariffEngine meter = TaximeterManager.getInstance().getMeter(order.getBaseKey());
            TariffEngine meterCont = TaximeterManager.getInstance().getMeter(order.getContinuationKey());

            // With no base meter nothing is sent and no progress is shown.
            if (meter != null) {
                getWorkActivity().showProgress();
                Fare basePrice = meter.startSession(order);

                Fare contPrice = null;
                if (meterCont != null && order.secondaryTariff != null) {
                    contPrice = meterCont.startSession(order);
                }

                // Progress is hidden and nothing is sent when the base fare is null. The same
                // happens when a continuation meter exists but contPrice is null, including the
                // case where secondaryTariff is null and no session was started.
                if (basePrice == null || (meterCont != null && contPrice == null)) {
                    getWorkActivity().hideProgress();
                    return;
                }

                WSReestimateOrder.request(order.orderId, basePrice, contPrice);
            }
        } else {
            // Any other status removes the info fragment instead of sending a request.
            getWorkActivity().removeInfoFragment();
        }
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void onBusOrderReestimated(BusOrderReestimated busOrderReestimated) {
        // Ignores re-estimates marked onlyIdle; other results open the finish screen with both
        // fares, if the activity is still there.
        if (busOrderReestimated.onlyIdle) return;

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;

        ActivityWork activity = getWorkActivity();
        if (activity != null) {
            activity.showOrderFinish(orderId, busOrderReestimated.theRide, busOrderReestimated.rideCont);
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_menu_details)
    public void onMenuDetialsClicked() {
        vMenu.setVisibility(View.GONE);

        getWorkActivity().openOrderScreen(orderId, true);
    }

    //----------------------------------------------------------------------------------------------
    private boolean isArrived() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return false;

        // The nearness rule lives in TaxiOrder.isNearPickup; this wrapper only turns a missing
        // order into false.
        return order.isNearPickup();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public boolean handleBackPressed() {
        // Closes one layer per press, the cancel overlay before the menu. It returns true when it
        // closed something, and otherwise leaves the decision to the base class.
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            vOrderCancel.setVisibility(View.GONE);
        } else if (vMenu.getVisibility() == View.VISIBLE) {
            vMenu.setVisibility(View.GONE);
        } else {
            return super.handleBackPressed();
        }

        return true;
    }

    //----------------------------------------------------------------------------------------------
    void updateRideInfo() {
        // Reads order without a null check, so the order must exist. If no base meter exists, one
        // is created from mainTariff. A continuation meter is created from secondaryTariff when
        // missing. The fare then comes from the meter under getCacheKey(). Any exception is
        // logged, and the views keep their previous values.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        TariffEngine theRide = TaximeterManager.getInstance().getMeter(order.getBaseKey());

        if(theRide == null) {
            if (order.mainTariff != null) {
                order.applyTariff(order.mainTariff, order.getBaseKey());
                theRide = TaximeterManager.getInstance().getMeter(order.getBaseKey());
            }
        }

        if(theRide!=null) {

            // set tariff parts
            if (order.secondaryTariff != null &&
                TaximeterManager.getInstance().getMeter(order.getContinuationKey()) == null) {
                order.applyTariff(order.secondaryTariff, order.getContinuationKey());
            }

            try {
                TariffEngine tariff =
                    TaximeterManager.getInstance().getMeter(order.getCacheKey());
                Fare price = tariff.startSession(order);
                // A null session result falls back to the last stored priceState, so the display
                // holds its previous fare instead of going blank.
                if (price == null) price = order.priceState; // Возьмем что было
                order.priceState = price;

                if (price == null) {
                    // Shows a fixed recalculation message and hides the idle button while neither
                    // a new nor a stored fare exists.
                    vToolbar.setHeaderText("Идет пересчет");
                    vIdleButton.setVisibility(View.GONE);
                } else {
                    float szPrice = price.getBaseCost();
                    // Fares under 1000 show their fraction as superscript: 123.456 becomes 12346
                    // hundredths, shown as 123 with a superscript 46. Fares of 1000 or more show
                    // the whole-number rounding only.
                    if( szPrice < 1000) {
                        int kopeyki = Math.round(szPrice*100) % 100;
                        Spanned s = Html.fromHtml(String.format(
                            (Math.round(szPrice*100) / 100) + "<sup><small><u>%02d</u></small></sup>", kopeyki));
                        vToolbar.setHeaderText(s);
                    }
                    else vToolbar.setHeaderText("" + FormatUtils.roundToNearestInt(szPrice));
                    vToolbar.setHeaderTextSize(40);

                    // Ride time runs from lastStatusChangeTime to the last push time. For example,
                    // 3725 s gives "1:02:05", and 125 s gives "2:05", with no leading zero on the
                    // first field.
                    long ridetime = App.instance.getLastPushTime() - order.lastStatusChangeTime.getMillis();
                    ridetime /= 1000;

                    int minute = (int) (ridetime / 60);
                    int second = (int) (ridetime % 60);
                    int hours  = minute / 60;

                    if(hours > 0) minute = minute%60;

                    String szMinute = (minute<10 ? "0":"") + minute;
                    szMinute = hours>0 ? (hours + ":" + szMinute) : ("" + minute);

                    String szSec= (second<10 ? "0":"") + second;
                    vRideTime.setText(szMinute + ":" + szSec);

                    // price.breakdown.distance is in meters, so dividing by 1000 gives kilometers
                    // with one decimal.
                    vRideDist.setText(FormatUtils.formatOneDecimal(price.breakdown.distance/1000.0F));

                    Location loc = App.instance.getLocationTracker().location;
                    // Speed is converted to km/h before the cast: 13.9 m/s gives 13.9 * 3600 /
                    // 1000 = 50.
                    int speed = loc != null ? (int) (loc.getSpeed() * 3600 / 1000) : 0;
                    vRideSpeed.setText(""+speed);

                    updateIdleButton(price);
                }
            } catch (Exception e) {
                Log.e("test", "", e);
            }

        }
    }

    //----------------------------------------------------------------------------------------------
    void updateReleaseOrder() {
        // Offers another waiting order as a shortcut by showing its start address, and hides the
        // shortcut when there is none.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOtherWaitingOrder(orderId);
        if(order != null) {
            vReleaseOrderPlacement.setVisibility(View.VISIBLE);
            vReleaseOrderAddress.setText(order.startAddress);
        } else vReleaseOrderPlacement.setVisibility(View.GONE);
    }

    @OnClick(R.id.owm_rel_placement)
    public void onReleaseOrderClicked() {
        // Looks up the waiting order again on click, because it may have changed since
        // updateReleaseOrder drew the shortcut.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOtherWaitingOrder(orderId);
        if(order != null) {
            getWorkActivity().openOrder(order.orderId);
        }
    }

    void updateIdleButton(Fare price) {
        // Fare version 3 gets the orange button with the play icon and white time text; any other
        // version gets the white button, the idle icon and black text.
        vIdleButton.setBackgroundResource(price.version == 3 ? R.drawable.round_button_orange : R.drawable.round_button_white);

        long msWaiting = price.getTotalWaitMillis();

        if(msWaiting > 0) {
            vIdleTime.setVisibility(View.VISIBLE);
            if(price.version == 3) {
                vIdleIcon.setImageResource(R.drawable.icon_play);
                vIdleTime.setTextColor(0xFFFFFFFF); // white
            } else {
                vIdleIcon.setImageResource(R.drawable.icon_idle_b);
                vIdleTime.setTextColor(0xFF000000); // black
            }

            // Recalculated fares show lastUpdate in seconds, and others show the total wait; both
            // values are in milliseconds divided by 1000. With no waiting time, the time text is
            // hidden.
            if (price.recalculated) {
                int seconds = (int) (price.lastUpdate / 1000L);
                vIdleTime.setText(AppConfig.formatMinutes(seconds));
            }
            else {
                int seconds = (int) (msWaiting/1000L);
                vIdleTime.setText(AppConfig.formatMinutes(seconds));
            }

        } else {
            vIdleTime.setVisibility(View.GONE);
            vIdleIcon.setImageResource(R.drawable.icon_idle_b);
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_button_idle)
    public void onIdleClicked() {
        // Re-enables both the base and the continuation meter when they exist, then redraws right
        // away so the change shows before the next tick.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if(order != null) {
            TariffEngine theRide = TaximeterManager.getInstance().getMeter(order.getBaseKey());
            if(theRide != null) theRide.setEnabled(true);
            theRide = TaximeterManager.getInstance().getMeter(order.getContinuationKey());
            if(theRide != null) theRide.setEnabled(true);
            updateRideInfo();
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.owm_menu_rel)
    public void onExemptClicked() {
        vMenu.setVisibility(View.GONE);

        // Flips the stored discharging flag, then sends the new value to the server.
        // updateMenuRelColor and the ride-items row read this flag the next time the menu opens.
        ServiceLocator.getStorage().setOrdersDischarging(!ServiceLocator.getStorage().isOrdersDischarging()); // Инвертируем статус
        WSMethodOrdersDischarging.request(ServiceLocator.getStorage().isOrdersDischarging());
    }

    @OnClick(R.id.owm_menu_add_point)
    public void onAddPoint(){
        // Closes the menu and sends the driver home when the order is gone. A nearest-address
        // request goes out only when checkDistanceToAddress finds the car more than 150 m from the
        // last stop, and the reply is handled in onBusAddressFindNearest. Near the stop, nothing
        // happens.
        vMenu.setVisibility(View.GONE);

        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if(order == null) {
            getWorkActivity().showHome(false);
            return;
        }
        checkDistanceToAddress();
        if(farFromAddress){
            Location location = App.instance.getLocationTracker().location; // Текущее местоположение
            // A fix counts only if there is a location, its latitude is not exactly 0, and its
            // accuracy is below maxAccuracy. The reply arrives in onBusAddressFindNearest.
            if(location != null
                && location.getLatitude() != 0
                && location.getAccuracy()<App.instance.getLocationTracker().maxAccuracy) {
                requestNearestAddress(new LatLng(location.getLatitude(), location.getLongitude()));
            } else showLongToast(getString(R.string.no_connection_with_satellites));
        }
    }

    /**
     * Written only through the two setters by checkDistanceToAddress and read right after that
     * call in onAddPoint.
     */
    private boolean farFromAddress = false;
    // Проверяет, дальше ли машина 150 м от последней точки маршрута
    public void checkDistanceToAddress(){
        // A distance of 200 m counts as far, while exactly 150 m or less counts as near.
        final float searchHouseRadius = 150f;
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if(order == null) {
            getWorkActivity().showHome(false);
            return;
        }

        List<AddressInfo> stops = order.getStops();

        // Takes the last stop, so getStops() must not be empty; a stop without a point counts as
        // near.
        WS_AddressPoint addressPoint = stops.get(stops.size() - 1).getAddressPoint();
        if (addressPoint == null) setNotFarFromAddress();
        else if(addressPoint.point == null) setNotFarFromAddress();
        else {
            double lng = addressPoint.point.coordinates[0];
            double lat = addressPoint.point.coordinates[1];

            // Координаты машины
            Location location = App.instance.getLocationTracker().location; // Текущее местоположение
            // A missing or poor fix shows a toast and counts as near, so onAddPoint sends no
            // request and shows no second toast.
            if(location == null || location.getLatitude() == 0
                || location.getAccuracy()>=App.instance.getLocationTracker().maxAccuracy) {
                showLongToast(getString(R.string.no_connection_with_satellites));
                setNotFarFromAddress();
            } else {
                float [] dist = new float[1];
                // coordinates holds [lng, lat], so index 1 is passed as latitude; the distance in
                // meters is written to dist[0].
                Location.distanceBetween(lat, lng, location.getLatitude(), location.getLongitude(), dist);
                if(dist[0] > searchHouseRadius)
                    setFarFromAddress();
                else setNotFarFromAddress();
            }
        }
    }

    private void setNotFarFromAddress(){
        farFromAddress = false;
    }

    private void setFarFromAddress(){
        farFromAddress = true;
    }

    private void requestNearestAddress(LatLng placeLatLng) {
        WSAddressFindNearest.request(placeLatLng.latitude, placeLatLng.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest msg) {
        // Handled only while the fragment is visible, and the fix is checked again because the
        // driver may have moved or lost signal. The first result becomes the new stop. An empty or
        // null result passes the current position to the activity's fetchAddress instead.
        if(isVisible()) {
            Location location = App.instance.getLocationTracker().location; // Текущее местоположение
            if(location == null || location.getLatitude() == 0
                || location.getAccuracy()>= App.instance.getLocationTracker().maxAccuracy) {
                showLongToast(getString(R.string.no_connection_with_satellites));
                return;
            }

            List<WS_Address> result = msg.result;
            if(result!=null && result.size()!=0){
                TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
                if(order == null) {
                    getWorkActivity().showHome(false);
                    return;
                }

                WS_Address address = result.get(0);
                addAddressToRoute(order, address);
            }else{
                getWorkActivity().fetchAddress(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Subscribe
    public void onBusAlias(BusAlias msg) {
        // Appends the current position as a new stop named by msg.alias, but only while visible,
        // with the order present and a usable fix.
        if(isVisible()) {
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
            if (order == null) {
                getWorkActivity().showHome(false);
                return;
            }

            Location location = App.instance.getLocationTracker().location; // Текущее местоположение
            if (location == null || location.getLatitude() == 0
                    || location.getAccuracy() >= App.instance.getLocationTracker().maxAccuracy) {
                showLongToast(getString(R.string.no_connection_with_satellites));
            } else {
                LatLng placeLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                WS_Address address = createAddress(placeLatLng, msg.alias);
                addAddressToRoute(order, address);
            }
        }
    }

    /**
     * GjPoint takes longitude first, matching the [lng, lat] order that the rest of this class
     * reads from coordinates.
     */
    private WS_Address createAddress(LatLng placeLatLng, String name) {
        WS_Address address = new WS_Address();
        address.point = new WS_AddressPoint();
        address.point.alias = name;
        address.point.point = new WS_AddressPoint.GjPoint(placeLatLng.longitude, placeLatLng.latitude);
        return address;
    }

    private void addAddressToRoute(TaxiOrder order, WS_Address address) {
        // The appended address is sent without city and region names; only the point and any other
        // fields it already had remain.
        address.cityName = null;
        address.regionShortName = null;
        address.regionName = null;
        address.cityShortName = null;

        List<WS_Address> routeAddress = order.route.route;
        Log.d("routeModern", "route=" + new Gson().toJson(routeAddress));

        // Copies the route into a new list so the order's own route is left unchanged until the
        // server answers. The request carries the full route with the new address last.
        List<WS_Address> list = new ArrayList<>();
        for (WS_Address item : routeAddress) {
            list.add(item);
        }
        list.add(address);
        Log.d("routeModern", "routeModern=" + new Gson().toJson(list));

        getWorkActivity().showProgress();
        WSOrderEditRoute.request(orderId, list);
    }

    @OnClick(R.id.owm_menu_edit_route)
    public void onAddAdress(){
        // Hands the route edit to AddAddrActivity for this order; nothing in this fragment changes
        // the route on this path.
        vMenu.setVisibility(View.GONE);
        AddAddrActivity.start(getWorkActivity(), orderId);
    }

    private void updateMenuRelColor() {
        // pickByTheme chooses between the day and night color; the link color replaces it while
        // discharging is on.
        int colorNormal  = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main);
        vMenuRel.setTextColor(getColor(ServiceLocator.getStorage().isOrdersDischarging() ? R.color.text_link : colorNormal));
    }
}
