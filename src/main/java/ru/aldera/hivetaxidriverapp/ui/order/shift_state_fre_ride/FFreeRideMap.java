/*
 * Lets the driver pick an address either by moving a map or by typing a search query, and passes
 * the chosen address to the host activity through FreeRideView. Camera moves update center and
 * restart a 1000 ms refresh timer, and search text goes out through WSAddressFindAddress. Both
 * kinds of result come back as Otto bus events, which are handled only while the fragment is
 * visible. applyAddress and onBusAlias set the shared hasAddress and addressText, which
 * onReadyClick later reads. The bus is registered in onCreateView and unregistered in
 * onDestroyView, and the map is usable only after onMapReady has assigned it.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.ui.navi.MapTileProvider;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FFreeRideMap extends Fragment
        implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener, OnMapReadyCallback, AddressSelector {

    @InjectView(R.id.aa_adress_value)
    TextView aaAdressValue;

    @InjectView(R.id.mea_adress_list)
    RecyclerView meaAdressList;
    @InjectView(R.id.mea_clear_address)
    ImageView meaClearAddress;
    @InjectView(R.id.ic_search)
    ImageView icSearch;
    @InjectView(R.id.mea_search_address)
    public EditText meaSearchAddress;

    @InjectView(R.id.cont_search)
    public LinearLayout contSearch;
    @InjectView(R.id.set_focus)
    FrameLayout setFocus;

    /**
     * addresses is handed to the adapter in onActivityCreated, and fillAddresses and clearSearch
     * change it in place so both keep referring to one list.
     */
    MAdressAdapter addressAdapter;
    ArrayList<WS_Address> addresses;

    boolean addressChosen = false;
    int selectedIndex = 0;
    boolean textChanged = false;
    boolean fromSuggestion = false;
    /**
     * setAddress sets autoSelect and fromSuggestion when the picked suggestion has no alias or
     * name; autoSelect lets a later single-hit search response be applied without a tap, and
     * clearSearch resets both.
     */
    boolean autoSelect = false;
    boolean resetPending = true;

    private CountDownTimer refreshTimer;
    private CountDownTimer myLocationTimer;

    private TileOverlayOptions tileOverlay;

    /**
     * Read from the "fareId" argument in onActivityCreated and sent with each search request; it
     * stays 0 if the fragment has no arguments.
     */
    private long fareId;
    /**
     * The last text passed to searchAddress; getAddressText returns it, so it is null until the
     * first search.
     */
    private String lastQuery;

    /**
     * Stays null unless onMapReady found a known location with non-zero latitude, which is why the
     * camera and click callbacks check it.
     */
    GoogleMap map;
    /**
     * The last camera target; onBusAlias builds its address at this point, and a nearest-address
     * miss reports it to the activity.
     */
    LatLng center;

    /**
     * Set once any address or alias has been applied and never cleared in this class; onReadyClick
     * uses it to choose between showing addressText and showing an error title.
     */
    private boolean hasAddress = false;
    private String addressText;

    /**
     * fareId travels in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static FFreeRideMap newInstance(long fareId) {
        FFreeRideMap freeRideMap = new FFreeRideMap();
        Bundle bundle = new Bundle();
        bundle.putLong("fareId", fareId);
        freeRideMap.setArguments(bundle);
        return freeRideMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Views are injected before the map callback or any click can touch them; the bus
        // registration here is balanced by the unregister in onDestroyView.
        View v = inflater.inflate(R.layout.f_map_add_edit_adress,container,false);
        ButterKnife.inject(this, v);
        App.getBus().register(this);
        // The map fragment is looked up by R.id.map in the child fragment manager; getMapAsync
        // calls onMapReady later, not during this method.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null){
            fareId = getArguments().getLong("fareId");
        }
        resetSearchViews();

        // The list is created before the adapter so that the adapter and fillAddresses share the
        // same instance.
        addresses = new ArrayList<>();
        addressAdapter = new MAdressAdapter(addresses, this);
        meaAdressList.setAdapter(addressAdapter);
        meaAdressList.setLayoutManager(new LinearLayoutManager(ServiceLocator.getContext()));
        meaSearchAddress.addTextChangedListener(new SearchTextWatcher(this));
        meaSearchAddress.setOnFocusChangeListener(new SearchFocusListener(FFreeRideMap.this));
    }

    /**
     * Initial search look: the clear button and search container are hidden and the search icon is
     * shown; focusSearch restores this state too.
     */
    private void resetSearchViews() {
        meaClearAddress.setVisibility(View.GONE);
        icSearch.setVisibility(View.VISIBLE);
        contSearch.setVisibility(View.GONE);
    }

    /**
     * An address with an alias or a name is taken as final and applied at once. Any other address
     * is written into the search box, with autoSelect set so that onBusAddressFindAddress applies
     * a response holding exactly one address with a point.
     */
    @Override
    public void setAddress(WS_Address address) {
        if(address.getAlias() != null || address.isName()) {
            applyAddress(address);
            hasAddress = true;
            getFreeRideView().showView(meaSearchAddress);
            addressText = address.getStringAdressSearsh();
            getFreeRideView().setSubtitle(addressText);
        }else {
            fromSuggestion = true;
            autoSelect = true;
            // For example, city string "City" and address "Street 5" give the text "City, Street
            // 5, ".
            String newText = address.getCitySettlementString() + ", " + address.getStringAdressSearsh() + ", ";
            meaSearchAddress.setText(newText);
            // The cursor moves to the end so further typing continues after the trailing ", ".
            meaSearchAddress.setSelection(meaSearchAddress.getText().length());
        }
    }

    @Override
    public String getAddressText() {
        return lastQuery;
    }

    /**
     * Sends the query with the driver's last tracked position when one is known, or with a null
     * position otherwise; the answer arrives later as BusAddressFindAddress.
     */
    void searchAddress(String address) {
        lastQuery = address;
        WS_Position position = null;
        Location currentLocation = App.instance.getLocationTracker().location;
        if (currentLocation != null) {
            position = new WS_Position(currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        WSAddressFindAddress.request(address, fareId, position);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusAddressFindAddress(BusAddressFindAddress event) {
        // Responses are ignored while hidden, and a null or empty result leaves the current list
        // and adapter untouched.
        if(isVisible()) {
            List<WS_Address> array = event.result;
            if (array != null && array.size() != 0) {
                fillAddresses(array);

                // The size check is on the raw response, not the filtered list, and the single
                // entry must carry a point because applyAddress writes to address.point.
                if (autoSelect && array.size() == 1 && array.get(0).point != null) {
                    applyAddress(array.get(0));
                    hasAddress = true;
                    getFreeRideView().showView(meaSearchAddress);
                    addressText = array.get(0).getStringAdressSearsh();
                    getFreeRideView().setSubtitle(addressText);
                } else {
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Keeps only entries that have a point and a non-empty tag, where tag is the address string
     * prefixed by the alias and a newline when an alias exists. For example, alias "Home" with an
     * empty address string gives "Home\n" and is kept, while an entry with neither is dropped; tag
     * is used only for this check.
     */
    private void fillAddresses(List<WS_Address> array) {
        // The list is cleared in place rather than replaced because the adapter was constructed
        // with this instance.
        if (addresses == null) {
            addresses = new ArrayList<>();
        } else {
            addresses.clear();
        }
        for (WS_Address adress : array) {
            String tag = adress.getStringAdressSearsh();
            if (adress.getAlias() != null) tag = adress.getAlias() + "\n" + tag;
            if(adress.point != null && !"".equals(tag))
                addresses.add(adress);
        }
    }

    /**
     * Clears the query, returns the search UI to its initial look and moves focus to setFocus.
     */
    @OnClick(R.id.mea_clear_address)
    public void onClearClick() {
        clearSearch();
        focusSearch();
    }

    /**
     * Resets selection state, empties the shared list and the search box, and redraws the adapter;
     * addresses must already exist, as created in onActivityCreated.
     */
    final void clearSearch() {
        autoSelect = false;
        fromSuggestion = false;
        selectedIndex = 0;

        addresses.clear();

        meaSearchAddress.setText("");
        meaSearchAddress.setSelection(meaSearchAddress.getText().length());

        if (addressAdapter != null) addressAdapter.notifyDataSetChanged();

        resetPending = true;
    }

    private void focusSearch() {
        resetSearchViews();
        getFreeRideView().showView(meaSearchAddress);
        setFocus.requestFocus();
    }

    /**
     * Fires for user gestures and for the moveCamera and animateCamera calls in this class. The
     * first change while the my-location button is off turns on the button and the my-location
     * layer and starts MyLocationDisableTimer. Every change then restarts the refresh timer, so a
     * burst of moves leaves one pending timer that ends 1000 ms after the last move.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if(map != null) {
            center = cameraPosition.target;
            if(!map.getUiSettings().isMyLocationButtonEnabled()){
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.setMyLocationEnabled(true);
                startMyLocationDisableTimer();
            }
            if (refreshTimer != null)
                refreshTimer.cancel();
            startRefreshTimer();
        }
    }

    /**
     * Any running instance is cancelled first, so at most one disable timer is pending.
     */
    public void startMyLocationDisableTimer() {
        if(myLocationTimer != null) {
            myLocationTimer.cancel();
        }
        myLocationTimer = new MyLocationDisableTimer(this, 10000, 10);
        myLocationTimer.start();
    }

    @Override
    public void onPause() {
        getFreeRideView().showActionBar();
        super.onPause();
    }

    /**
     * The action bar is hidden while this fragment is resumed and shown again in onPause.
     */
    @Override
    public void onResume() {
        getFreeRideView().hideActionBar();
        super.onResume();
    }

    /**
     * The timers are cancelled because they hold this fragment and could otherwise fire after
     * ButterKnife.reset has nulled the views.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        if(refreshTimer != null)
            refreshTimer.cancel();
        if(myLocationTimer != null)
            myLocationTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Replaces any pending refresh timer with a fresh MapRefreshTimer built with 1000 and 1.
     */
    public void startRefreshTimer() {
        if(refreshTimer != null){
            refreshTimer.cancel();
        }
        refreshTimer = new MapRefreshTimer(this, 1000, 1);
        refreshTimer.start();
    }

    /**
     * Reverse lookup of a map point; the reply arrives as BusAddressFindNearest.
     */
    void findNearestAddress(LatLng latLng) {
        WSAddressFindNearest.request(latLng.latitude, latLng.longitude);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // When no address is found (null or empty list), the raw camera center goes to setLocation
        // and hasAddress is left unchanged; otherwise only the first result is applied.
        if(isVisible()) {
            List<WS_Address> list = event.result;
            if (list == null) {
                getFreeRideView().setLocation(center.latitude, center.longitude);
            } else if (list.size() == 0) {
                getFreeRideView().setLocation(center.latitude, center.longitude);
            } else {
                applyAddress(list.get(0));
                hasAddress = true;
            }
        }
    }

    /**
     * Shows the address string, then edits the passed object in place. It clears the city and
     * region names and sets point.alias to the string, or to a fixed fallback label when the
     * string is empty, before handing the object to the activity. address.point must be non-null.
     */
    private void applyAddress(WS_Address address) {
        String addressString = address.getStringAdressSearsh();
        addressText = addressString;
        aaAdressValue.setText(addressString);
        address.cityName = null;
        address.regionShortName = null;
        address.regionName = null;
        address.cityShortName = null;
        address.point.alias = "".equals(addressString) ? "Точка на карте" : addressString;
        getFreeRideView().setAddressModel(address);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusAlias(BusAlias event) {
        if(isVisible()) {
            addressText = event.alias;
            aaAdressValue.setText(addressText);
            hasAddress = true;
            getFreeRideView().setAddressModel(buildAddress(center, addressText));
        }
    }

    /**
     * Casts the host activity, so the host must implement FreeRideView; getActivity gives null
     * once the fragment is detached.
     */
    public FreeRideView getFreeRideView() {
        return (FreeRideView) getActivity();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Moving the camera to the tapped point triggers onCameraChange, which restarts the
        // refresh timer for that point.
        if(latLng != null && map != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            map.animateCamera(cameraUpdate);
        }
    }

    /**
     * The point is passed longitude first, then latitude; for example, center (50.45, 30.52)
     * becomes GjPoint(30.52, 50.45).
     */
    private WS_Address buildAddress(LatLng point, String text) {
        WS_Address address = new WS_Address();
        address.point = new WS_AddressPoint();
        address.point.alias = text;
        address.point.point = new WS_AddressPoint.GjPoint(point.longitude, point.latitude);
        return address;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReadyClick() {
        // With an address, addressText goes to the activity as the subtitle; without one, the
        // activity title shows the geocoding error string and nothing else changes.
        if (hasAddress) {
            getFreeRideView().setSubtitle(addressText);
        } else {
            getFreeRideView().setTitle(getString(R.string.error_gecode_adress));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Does nothing unless the tracker has a location with non-zero latitude; otherwise map
        // stays null and no listeners are set, so the camera and click callbacks never fire.
        if(App.instance.getLocationTracker().location != null){
            if(App.instance.getLocationTracker().location.getLatitude() != 0){
                map = googleMap;
                Log.d("typeGeocode", "onMapReady=");

                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings.setCompassEnabled(false);

                //Выбор типа отрисовки geocode mode 1-geocode 0-обычный режим
                switch (ServiceLocator.getStorage().getDefaultMaps()) {
                    // Any storage value other than 0 or 1 keeps the map's default type and adds no
                    // tile overlay.
                    case 0:
                        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                    case 1:
                        map.setMapType(GoogleMap.MAP_TYPE_NONE);
                        MapTileProvider tileProvider = new MapTileProvider(
                                512,
                                512, getActivity());
                        tileOverlay = new TileOverlayOptions()
                                .tileProvider(tileProvider);
                        map.addTileOverlay(tileOverlay);
                        break;
                }

                // dpToPx(0) is 0 at any density, so this sets zero padding on every side.
                map.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
                map.setOnMapClickListener(this);
                // The listeners are set before showLocation, so its moveCamera already reaches
                // onCameraChange and starts the timers.
                map.setOnCameraChangeListener(this);

                map.setBuildingsEnabled(true);
                showLocation(App.instance.getLocationTracker().location.getLatitude(), App.instance.getLocationTracker().location.getLongitude());
            }
        }
    }

    //центрирует карту на точке и отмечает адреса заказа
    private void showLocation(double latitude, double longitude) {
        // center is set first, so the camera callbacks and onBusAlias see this point even before
        // the user moves the map.
        center = new LatLng(latitude, longitude);
        List<AddressInfo> list;
        // nullValue from the host holds the order stops; without it only the camera moves.
        if(getFreeRideView().nullValue != null && getFreeRideView().nullValue.getStops() != null) {
            list = getFreeRideView().nullValue.getStops();
            // One icon per stop position, so at most five stops get markers; with seven stops, for
            // example, stops six and seven are skipped by the i < icons.length check.
            int[] icons = {R.drawable.loc1, R.drawable.loc2, R.drawable.loc3, R.drawable.loc4, R.drawable.loc5};

            if(list != null){
                int max = list.size();
                LatLng location;
                AddressInfo addressInfo;
                float[] coordinates;
                Log.d("loc_map", "max=" + max);
                for (int i=0; i < max; i++) {
                    if(i < icons.length){
                        addressInfo = list.get(i);
                        coordinates = addressInfo.getAddressPoint().point.coordinates;
                        String text = addressInfo.getAddressText();
                        Log.d("loc_map", "coordinates[1]=" + coordinates[1]);
                        // coordinates holds longitude at index 0 and latitude at index 1, so they
                        // are swapped into LatLng order here.
                        location = new LatLng(coordinates[1], coordinates[0]);
                        addMarker(location, text, icons[i], map);
                    }
                }
            }
        }
        // CameraPosition takes target, zoom, tilt and bearing: zoom 17, tilted 45 degrees, facing
        // north. moveCamera jumps without animation and needs map set, which holds because
        // onMapReady is the only caller.
        CameraPosition mCameraPosition = new CameraPosition( center, 17, 45, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
        map.moveCamera(cameraUpdate);
    }

    private void addMarker(LatLng point, String text, int icons, GoogleMap googleMap) {
        double latitude = point.latitude;
        double longitude = point.longitude;
        // No marker is added when googleMap is null.
        if (googleMap != null) {
            BitmapDescriptor bitmapDescriptor
                    = BitmapDescriptorFactory.fromBitmap(FormatUtils.loadScaledBitmap(24, 29, icons));
            googleMap.addMarker(new MarkerOptions()
                    .icon(bitmapDescriptor)
                    .position(new LatLng(latitude, longitude))
                    .title(text));
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    @OnClick(R.id.ic_back)
    public void onSearchToggleClick() {
        // With the search container hidden, the click clears the subtitle; with it shown, the
        // click acts as the clear button.
        if (contSearch.getVisibility() == View.GONE) {
            getFreeRideView().setSubtitle(null);
        } else {
            onClearClick();
        }
    }

    @OnClick(R.id.aa_button_cancel)
    public void onBackClick() {
        // Closing goes through the activity's hideDialog; no state in this fragment is reset.
        getFreeRideView().hideDialog();
    }
}
