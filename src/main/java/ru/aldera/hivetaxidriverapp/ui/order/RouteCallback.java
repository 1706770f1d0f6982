/*
 * Receives a Retrofit route response and draws it on the FOrderWorkMap: the encoded polyline is
 * decoded into the map's routePoints, markers are placed, and a red line joins the points. Both
 * success and failure do nothing once the fragment is no longer visible, and a missing polyline or
 * a failed call is reported as a toast posted on the app bus.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.navi.api.RouteResponse;

class RouteCallback implements Callback {
    final FOrderWorkMap map;
    final ArrayList extraPoints;

    RouteCallback(FOrderWorkMap map, ArrayList extraPoints) {
        this.map = map;
        this.extraPoints = extraPoints;
    }

    @Override
    public void success(Object o, Response response) {
        // The response body is cast to RouteResponse, so the request must have been declared to
        // return that type.
        drawRoute((RouteResponse) o,response);
    }

    public void drawRoute(RouteResponse routeResponse, Response response) {
        if (!map.isVisible()) return;

        String line = routeResponse.getPolyline();
        // No polyline means nothing is drawn and routePoints keeps its previous value.
        if (line == null) App.getBus().post(new BusShowToast(map.getString(R.string.error_cost_navi)));
        else {
            // Replaces the shared routePoints on the map; an empty decode adds no markers and an
            // empty polyline.
            map.routePoints = PolyUtil.decode(line);
            PolylineOptions options = new PolylineOptions();
            options.width(8).color(Color.RED);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (int i = 0; i < map.routePoints.size(); i++) {
                // Example with 3 points: index 0 gets an azure marker, index 2 a red one, and the
                // line runs through all three; a single point gets only the azure marker.
                if (i == 0) {
                    MarkerOptions options1 = new MarkerOptions().position(map.routePoints.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                    map.map.addMarker(options1);
                } else if (i == map.routePoints.size() - 1) {
                    MarkerOptions options1 = new MarkerOptions().position(map.routePoints.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    map.map.addMarker(options1);
                }

                // Inside each pass of the loop, every entry of extraPoints is cast to LatLng and
                // given a yellow marker.
                for (Object point : extraPoints) {
                    MarkerOptions options1 = new MarkerOptions().position((LatLng) point).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
                    map.map.addMarker(options1);
                }

                options.add(map.routePoints.get(i));
                builder.include(map.routePoints.get(i));
            }
            map.map.addPolyline(options);
        }
    }

    @Override
    public void failure(RetrofitError e) {
        // A failed request posts its own error text, distinct from the missing-polyline message.
        if (map.isVisible()) App.getBus().post(new BusShowToast(map.getString(R.string.error_response_order)));
    }
}
