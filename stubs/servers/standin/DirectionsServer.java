/*
 * Reads only latitude,longitude pairs: an address, which the Directions API accepts, gives
 * INVALID_REQUEST; no key is checked, and routes carry no legs, distances or durations.
 */
package standin;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in of the Google Directions API (https://maps.googleapis.com/maps/api/directions/json),
 * not the real one: the route is the straight line through origin, waypoints and destination,
 * as an encoded polyline.
 */
public class DirectionsServer implements HttpHandler {
	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> query = StandIns.form(ex.getRequestURI().getRawQuery());
		JsonObject reply = new JsonObject();
		JsonArray routes = new JsonArray();
		reply.add("routes", routes);
		List<LatLng> points = new ArrayList<>();
		try {
			points.add(point(query.get("origin")));
			String waypoints = query.get("waypoints");
			if (waypoints != null) {
				for (String w : waypoints.split("\\|")) {
					if (!w.startsWith("optimize:")) points.add(point(w.replace("via:", "")));
				}
			}
			points.add(point(query.get("destination")));
		} catch (RuntimeException e) {
			reply.addProperty("status", "INVALID_REQUEST");
			StandIns.send(ex, 200, reply);
			return;
		}
		JsonObject polyline = new JsonObject();
		polyline.addProperty("points", PolyUtil.encode(points));
		JsonObject route = new JsonObject();
		route.add("overview_polyline", polyline);
		routes.add(route);
		reply.addProperty("status", "OK");
		StandIns.send(ex, 200, reply);
	}

	private static LatLng point(String latLon) {
		String[] parts = latLon.split(",");
		return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
	}
}
