package ru.aldera.hivetaxidriverapp.orders.tariffs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.network.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

/**
 * Outlines of tariff zones by zone id, used to find which zone of a tariff a position lies in.
 */
public class TariffCache {
	/**
	 * The zone id of a position that lies in none of a tariff's zones.
	 */
	public static final long NO_CONDITION = -1;

	/**
	 * Rings of [longitude, latitude] points per zone id.
	 */
	private final ConcurrentHashMap<Long, List<double[][]>> zones = new ConcurrentHashMap<>();

	/**
	 * Asks the server for the outlines of the tariff's zones; the reply arrives in setGeometries.
	 */
	public void requestTariff(long tariffId) {
		WSTariffGetGeometry.request(tariffId);
	}

	/**
	 * Stores the outlines, replacing any earlier outline of the same zone.
	 */
	public void setGeometries(List<WS_GeometryRequestResult> geometries) {
		if (geometries == null)
			return;
		for (WS_GeometryRequestResult geometry : geometries) {
			if (geometry != null && geometry.props != null && geometry.coordinates != null) {
				List<double[][]> rings = new ArrayList<>();
				collectRings(geometry.coordinates, rings);
				zones.put(geometry.props.id, rings);
			}
		}
	}

	/**
	 * The id of the first condition whose zone contains the position, or NO_CONDITION when none
	 * does or the zone outlines are not known yet.
	 */
	public long findConditionId(float lat, float lon, WS_GeometryConditions[] conditions) {
		if (conditions != null) {
			for (WS_GeometryConditions condition : conditions) {
				if (condition.props == null)
					continue;
				List<double[][]> rings = zones.get(condition.props.id);
				if (rings != null && contains(rings, lon, lat))
					return condition.props.id;
			}
		}
		return NO_CONDITION;
	}

	/**
	 * Even-odd rule over all rings, so holes and several polygons of one zone count right.
	 */
	static boolean contains(List<double[][]> rings, double x, double y) {
		boolean inside = false;
		for (double[][] ring : rings) {
			for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
				double xi = ring[i][0], yi = ring[i][1];
				double xj = ring[j][0], yj = ring[j][1];
				if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi)
					inside = !inside;
			}
		}
		return inside;
	}

	/**
	 * A ring is an array of positions; deeper arrays (polygons, multipolygons) are walked down.
	 */
	private static void collectRings(JsonArray array, List<double[][]> rings) {
		if (array.size() == 0)
			return;
		JsonElement first = array.get(0);
		if (first.isJsonArray() && first.getAsJsonArray().size() > 0 && first.getAsJsonArray().get(0).isJsonPrimitive()) {
			double[][] ring = new double[array.size()][];
			for (int i = 0; i < array.size(); i++) {
				JsonArray position = array.get(i).getAsJsonArray();
				ring[i] = new double[]{position.get(0).getAsDouble(), position.get(1).getAsDouble()};
			}
			rings.add(ring);
		} else {
			for (JsonElement element : array) {
				if (element.isJsonArray())
					collectRings(element.getAsJsonArray(), rings);
			}
		}
	}
}
