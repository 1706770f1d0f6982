/*
 * Background reverse geocoder. Each intent carries lat and lon, the platform Geocoder looks up one
 * address, and the result is posted as a BusAlias with a display text and a location. The text is
 * the street and house number when either is known, and the default address string otherwise. The
 * location is the geocoder's point for that address, or the tracker's current location when the
 * lookup finds nothing or fails. Intents are handled one at a time on the service's worker thread.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.clubua.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.bus.BusAlias;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchAddressIntentService extends IntentService {

    private final String logTag = "IntentServiceLogs";
    /**
     * Reassigned on every handled intent before it is read, so no value carries over between
     * requests.
     */
    private LatLng location = null;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag,"onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(logTag, "onHandleIntent");
        if (intent != null) {

            String alias = ServiceLocator.getContext().getString(R.string.WS_o_a_adress_point_default);
            // Missing extras default to 0, 0.
            double lat = intent.getDoubleExtra("lat", 0), lon = intent.getDoubleExtra("lon", 0);
            Locale locale = Locale.getDefault();
            Geocoder geocoder = new Geocoder(this, locale);
            List<Address> addresses = null;

            try {
                // A blocking lookup, which is why it runs on the worker thread; at most one result
                // is requested.
                addresses = geocoder.getFromLocation(lat, lon, 1);

                if (addresses == null || addresses.size() == 0) {
                    Log.d(logTag, "Нет адресов!");
                    location = null;
                } else {
                    Address returnedAddress = addresses.get(0);
                    // The address's own coordinates replace the requested ones, so the posted
                    // location can differ slightly from the input.
                    double hd_lat = returnedAddress.getLatitude(), hd_lon = returnedAddress.getLongitude();
                    location = new LatLng(hd_lat, hd_lon);
                    // Built only for the debug log below; it does not affect the alias.
                    StringBuilder strReturnedAddress = new StringBuilder("Адрес сформированный гуглом:\nreturnedAddress.getAddressLine(0)\n");
                    for (int i = 0; i < returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    Log.d("testadd", "Адрес сформированный гуглом \nreturnedAddress.getAddressLine(0):\n" + strReturnedAddress.toString() + "\n" +
                            " getAdminArea: " + returnedAddress.getAdminArea() + "\n" +
                            " getCountryCode: " + returnedAddress.getCountryCode() + "\n" +
                            " getCountryName: " + returnedAddress.getCountryName() + "\n" +
                            " getFeatureName: " + returnedAddress.getFeatureName() + "\n" +
                            " getLocality: " + returnedAddress.getLocality() + "\n" +
                            " getPhone: " + returnedAddress.getPhone() + "\n" +
                            " getPostalCode: " + returnedAddress.getPostalCode() + "\n" +
                            " getPremises: " + returnedAddress.getPremises() + "\n" +
                            " getSubAdminArea: " + returnedAddress.getSubAdminArea() + "\n" +
                            " getSubLocality: " + returnedAddress.getSubLocality() + "\n" +
                            " getThoroughfare: " + returnedAddress.getThoroughfare() + "\n" +
                            " getSubThoroughfare: " + returnedAddress.getSubThoroughfare() + "\n" +
                            " getLocale: " + returnedAddress.getLocale() + "\n");

                    // Builds the text from street and house number. Thoroughfare "Main St" with
                    // subThoroughfare "5" gives "Main St, 5". A street alone gives just the
                    // street, and a house number alone gives ", 5".
                    if (returnedAddress.getThoroughfare() != null || returnedAddress.getSubThoroughfare() != null) {
                        alias = (returnedAddress.getThoroughfare() == null ? "" : returnedAddress.getThoroughfare() )
                                + (returnedAddress.getSubThoroughfare() == null ? "" : ", " + returnedAddress.getSubThoroughfare());
                    }
                }
            } catch (IOException e) {
                // On an I/O failure the default text stays, and the tracker location is used
                // below.
                e.printStackTrace();
                Log.d(logTag, "Не могу получить адрес!");
                location = null;
            }
            // на всякий
            if("Unnamed Road".equals(alias)){
                // A street named "Unnamed Road" is shown as the default text instead.
                alias = ServiceLocator.getContext().getString(R.string.WS_o_a_adress_point_default);
            }

            if (location == null) {
                // This can still be null if the tracker has no fix; AddressBusHandler.onBusAlias
                // then tries the tracker again or shows a toast.
                location = App.instance.getLocationTracker().getLatLng();
            }
            App.getBus().post(new BusAlias(alias, location));
        }
    }
}
