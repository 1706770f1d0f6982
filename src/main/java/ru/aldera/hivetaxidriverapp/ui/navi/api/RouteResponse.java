package ru.aldera.hivetaxidriverapp.ui.navi.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Directions reply; only the overview polyline of the first route is used.
 */
public class RouteResponse {
    @SerializedName("routes")
    public List<Route> routes;

    /**
     * The encoded polyline of the first route, or null when there is no route.
     */
    public String getPolyline() {
        if (routes == null || routes.isEmpty() || routes.get(0).overviewPolyline == null) {
            return null;
        }
        return routes.get(0).overviewPolyline.points;
    }

    public static class Route {
        @SerializedName("overview_polyline")
        public Polyline overviewPolyline;
    }

    public static class Polyline {
        @SerializedName("points")
        public String points;
    }
}
