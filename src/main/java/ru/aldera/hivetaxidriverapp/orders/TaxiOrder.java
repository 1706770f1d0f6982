/*
 * Holds one order's data as the driver sees it and derives display, pricing and location answers
 * from it. OrderStore.updateOrder fills the public fields, and setStops then derives the start
 * address, end address and multi-stop flag from the stop list. Tariffs work in two stages.
 * applyTariff builds parameters for the pickup position and registers a taximeter under the
 * order's base or continuation key. recalcTariffs later applies new parameters to that meter when
 * the position falls into another tariff condition. Several methods read the app's location
 * tracker and configuration through App and ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.hivetaxi.driver.clubua.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.network.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.tariff.AbstractTariff;
import ru.aldera.hivetaxidriverapp.tariff.ClassicTariff;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.PiecewiseRate;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;

public class TaxiOrder extends Object {
	public long	orderId;
	public long departmentId;
	/**
	 * Replaced by a list in both constructors and by setStops.
	 */
	public List<AddressInfo> stops = null;
	public List<WS_TariffOption> carOptions;
	public float	distance;
	public String	startAddress;
	public int		startAddressType;
	public boolean	multiStop; //3 or more stops
	public String	endAddress = null;
	public boolean	nonCash = false;
	public String	shortTimeLabel = null;
	public String	longTimeLabel = null;
	/**
	 * This code compares it against 1, 2, 3, 4 and 7.
	 */
	public int status;
	public boolean	routeModificationAllowed = false;
	public boolean	fromQueue = false;
	public boolean	preorder = false;
	/**
	 * getConfirmDeadline needs this to be non-null.
	 */
	public DateTime	time = null;
	public DateTime indicateTime;
	public DateTime lastStatusChangeTime;
	public DateTime driverLateStartTime;
	public WS_Route	route;
	/**
	 * Cache written by getPickupCoordinates, with longitude at index 0 and latitude at index 1.
	 */
	public float[]		coordinates = null;
	/**
	 * Condition ids last applied to the base and continuation meters; recalcTariffs compares new
	 * ids against these.
	 */
	public long				mainTariffId;
	public long				secondaryTariffId;
	public Fare	priceState;
	public LoyaltyProgramDataDTO loyaltyProgram;
	public WS_TariffDTO		mainTariff;
	public WS_TariffDTO		secondaryTariff;
	/**
	 * With these defaults the confirm deadline falls 35 minutes before the order time.
	 */
	public long				confirmPreorderMinutes = 30L;
	public long				beginConfirmPreorderMinutes = 5L;
	public boolean			added = false;
	public Float			driverFixedCost;
	public Float			driverPercentCost;
	public Float payWithBonuses;

	public long getConfirmDeadline() {
		// With time 18:00 and the defaults of 30 + 5 minutes, 35 × 60 × 1000 = 2,100,000 ms are
		// subtracted, giving 17:25.
		return time.getMillis() - (confirmPreorderMinutes + beginConfirmPreorderMinutes) * 60l * 1000l;
	}

	public boolean isOffer() {
		return offerId != null;
	}

	public long		getBeginConfirmMillis() {
		// The default of 5 minutes gives 300,000 ms.
		return beginConfirmPreorderMinutes * 60l * 1000l;
	}

	public String 	clientName;
	public WS_Contact contact;

	public WS_TariffCheck tariffCheck;
	public WS_TariffCheck tariffCheckAlt;

	/**
	 * Filled by updateOrder from the order history.
	 */
	public HashMap<Integer, Long> actionDates = new HashMap<>();

	public TaxiOrder() {
		parameterItems = new LinkedList<>();
		stops = new LinkedList<>();
	}

	public int 		sortIndex;

	/**
	 * Builds a one-stop order, so refreshFromStops sets route distance and cost to -1 and leaves
	 * no end address.
	 */
	public TaxiOrder(String address, int pointType, WS_AddressPoint.GjPoint point) {
		stops = new LinkedList<>();
		AddressInfo addressInfo = new AddressInfo(address, pointType, point);
		stops.add(addressInfo);
		parameterItems = new LinkedList<>();
		added = false;
		refreshFromStops();
	}
	
	/**
	 * Needs at least one stop, else it throws IllegalStateException. The start comes from the
	 * first stop's address text and the end from the last stop's display text. With 3 stops
	 * multiStop is true; with 2 it is false.
	 */
	public void refreshFromStops() {
		if (getStops().size() < 1)
			throw new IllegalStateException();

		AddressInfo firstStop = getStops().get(0);
		startAddress = firstStop.getAddressText();
		startAddressType = firstStop.getPointType();
		
		if (getStops().size() > 1) {
			AddressInfo lastStop = getStops().get(getStops().size() - 1);
			endAddress = lastStop.getDisplayText();
		} else {
			routeDistance = -1f;
			cost = -1f;
			endAddress = null;
		}
		multiStop = getStops().size() > 2;
	}
	
	public List<AddressInfo> getStops() {
		return stops;
	}
	
	/**
	 * Every assignment re-derives the summary fields, so the list must be non-empty.
	 */
	protected void setStops(List<AddressInfo> stops) {
		this.stops = stops;
		refreshFromStops();
	}

	public String	offerId;
	public long				offerExpiryTime;
	public int 				offerMillisLeft;
	public float			cost;
	public String 			comment;

	public Float			costCorrection;
	
	public List<CashItem> parameterItems = null;

	public WS_Tariff tariff;

	// 1 - accepted directly, 2 - accepted from the queue, 3 - any other status
	public int getPayType() {
		if (status == 1) {
			return fromQueue ? 2 : 1;
		} else {
			return 3;
		}
	}

	public boolean isCancellable() {
		// Cancellable only with status 7, and only once the server time has reached the confirm
		// deadline.
		return status == 7 && ServiceLocator.getStore().config.getServerTime() - getConfirmDeadline() >= 0;
	}

	public String getDisplayName() {
		// Department 12 and order 345 give "12 345", which is also the base meter key.
		return departmentId + " " + orderId;
	}

	public float[] getPickupCoordinates() {
		// Reads the first stop's point, catching any exception from a missing link or an empty
		// stop list, then falls back to the tracker's location. With no location it returns {0,
		// 0}, so the result is never null. Each call overwrites the cached coordinates.
		try {
			coordinates = stops.get(0).getAddressPoint().point.coordinates;
		} catch (Exception e) {
			// no coordinates for the first stop
			coordinates = null;
		}
		if (coordinates == null) {
			Location loc = App.instance.getLocationTracker().location;
			coordinates = new float[2];
			if (loc != null) {
				coordinates[1] = (float) loc.getLatitude();
				coordinates[0] = (float) loc.getLongitude();
			}
		}
		return coordinates;
	}

	public Location getLocation() {
		float[] c = getPickupCoordinates();
		if (c == null) return null;
		Location l = new Location("");
		// Coordinates are in longitude, latitude order, so index 1 becomes the latitude.
		l.setLatitude(c[1]);
		l.setLongitude(c[0]);
		return l;
	}

	/**
	 * For each of the main and secondary tariffs, a different condition at this position rebuilds
	 * the parameters and applies them to the meter under the base or continuation key. The stored
	 * id changes only when that meter exists, so without a meter the next call tries again.
	 */
	public void recalcTariffs(double lat, double lon) {
		AbstractTariff newTariff;
		long newId;
		if (mainTariff != null) {
			newId = ServiceLocator.getStore().tariffCache.findConditionId((float) lat, (float) lon, mainTariff.conditions);
			if (newId != mainTariffId) {
				TariffEngine meter = TaximeterManager.getInstance().getMeter(getBaseKey());
				if (meter != null) {
					newTariff = calcTariffParams(mainTariff, (float) lat, (float) lon);
					meter.applyTariff(newTariff);
					mainTariffId = newId;
				}
			}
		}
		if (secondaryTariff != null) {
			newId = ServiceLocator.getStore().tariffCache.findConditionId((float) lat, (float) lon, secondaryTariff.conditions);
			if (newId != secondaryTariffId) {
				TariffEngine meter = TaximeterManager.getInstance().getMeter(getContinuationKey());
				if (meter != null) {
					newTariff = calcTariffParams(secondaryTariff, (float) lat, (float) lon);
					meter.applyTariff(newTariff);
					secondaryTariffId = newId;
				}
			}
		}
	}

	/**
	 * Builds classic taximeter parameters from the tariff condition at the position. When
	 * isMinimalkaOnly holds, both rates are empty, the speed limit is 10, idle mode is 1 and
	 * calcType is 0. Otherwise the distance and time rates come from the condition, idle mode is 1
	 * only for calculation type 4, and calcType is 2 when the minimalka type is non-zero, else 1.
	 */
	public AbstractTariff calcTariffParams(WS_TariffDTO t, float latitude, float longitude) {
		ClassicTariff params = new ClassicTariff();
		long condId = ServiceLocator.getStore().tariffCache.findConditionId(latitude, longitude, t.conditions);
		if (isMinimalkaOnly()) {
			params.distanceFrom = 0;
			params.timeFrom = 0;
			params.primaryRate = new PiecewiseRate();
			params.secondaryRate = new PiecewiseRate();
			params.minimalFare = t.getCostIdle(condId);
			params.idleMode = 1;
			params.speedLimit = 10;
			params.rate = t.getMinimalka(condId);
			params.roundingStep = 0;
			params.calcType = 0;
		} else {
			params.distanceFrom = 0;
			params.timeFrom = 0;
			params.primaryRate = new PiecewiseRate(t.getCostDist(condId));
			params.secondaryRate = new PiecewiseRate(t.getCostTime(condId));
			params.minimalFare = t.getCostIdle(condId);
			params.idleMode = t.getCalcType(condId) == 4 ? 1 : 0;
			params.speedLimit = t.getSpeedLimit();
			params.rate = t.getMinimalka(condId);
			params.roundingStep = 0;
			params.calcType = t.getMinimalkaType(condId) != 0 ? 2 : 1;
		}
		// The condition id is stored in the timeout field.
		params.timeout = condId;
		return params;
	}

	public String getToCityName() {
		WS_GeometryConditions cnd = mainTariff != null ? mainTariff.findCondition(mainTariffId) : null;
		// Falls back to the to_city string when there is no main tariff or no condition for the
		// stored id.
		return cnd != null ? cnd.props.name : ServiceLocator.getContext().getString(R.string.to_city);
	}

	public boolean isTariffCheckComplete() {
		// An order without a check counts as complete.
		return tariffCheck == null || tariffCheck.isComplete();
	}

	public boolean isMinimalkaOnly() {
		// Requires main tariff type 1 and a complete check with a total.
		return mainTariff != null && mainTariff.typeId == 1 && tariffCheck != null && tariffCheck.total != null && tariffCheck.isComplete();
	}

	public String getCacheKey() {
		// Chooses which meter this order's pricing uses: the continuation key ("12 345Cont") when
		// continuation is set, otherwise the base key.
		return continuation ? getContinuationKey() : getBaseKey();
	}

	public String getBaseKey() {
		return getDisplayName();
	}

	public String getContinuationKey() {
		return getDisplayName() + "Cont";
	}

	public float getIdleBeforeSeatValue() {
		// Both idle-before-seat values are 0 when there is no check.
		return tariffCheck != null ? tariffCheck.getItemValue(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT) : 0;
	}

	public float getIdleBeforeSeatUnits() {
		return tariffCheck != null ? tariffCheck.getItemUnits(WS_TariffCheck.DETAIL_IDLE_BEFORE_SEAT) : 0;
	}

	public boolean hasWaitingItem() {
		// Looks for a check item with id 10.
		if (tariffCheck != null) {
			for (WS_TariffCheck.Item itm : tariffCheck.details) {
				if (itm.id == 10) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasChargeModifier() {
		// True for an add or multiply modifier, or for a check item with id 10.
		return isModifierAdditive() || hasWaitingItem();
	}

	public boolean hasLoyaltyProgram() {
		return loyaltyProgram != null;
	}

	/**
	 * A fixed discount of 50 gives 50; the taximeter subtracts it.
	 */
	public BigDecimal getFixedDiscount() {
		return loyaltyProgram != null && loyaltyProgram.discount != null
				&& "fixed".equals(loyaltyProgram.discount.type) ? new BigDecimal(loyaltyProgram.discount.value) : BigDecimal.ZERO;
	}

	/**
	 * The discount value is a fraction: 0.15 gives 15 (percent).
	 */
	public BigDecimal getPercentDiscount() {
		return loyaltyProgram != null && loyaltyProgram.discount != null
				&& "percent".equals(loyaltyProgram.discount.type) ? new BigDecimal(loyaltyProgram.discount.value *  100f) : BigDecimal.ZERO;
	}

	public boolean isModifierAdditive() {
		// True for both the "add" and "multiply" modifier types.
		return costModifier != null && ("add".equals(costModifier.type) || "multiply".equals(costModifier.type));
	}

	private ModifierValue costModifier;

	public void setCostModifier(ModifierValue costModifier) {
		this.costModifier = costModifier;
	}

	public BigDecimal getAddModifierAmount() {
		// Rounded half up to two places, so a value of 1.5 becomes 1.50. Returns zero without an
		// add modifier.
		return costModifier != null && "add".equals(costModifier.type) ? new BigDecimal(costModifier.value).setScale(2, BigDecimal.ROUND_HALF_UP) :
				BigDecimal.ZERO;
	}

	public BigDecimal getMultiplyModifierFactor() {
		// Returns one without a multiply modifier, so multiplying a cost by it leaves the cost
		// unchanged.
		return costModifier != null && "multiply".equals(costModifier.type) ?
				new BigDecimal(costModifier.value).setScale(2, BigDecimal.ROUND_HALF_UP) : BigDecimal.ONE;
	}

	public boolean isNearPickup() {
		Location myLoc = App.instance.getLocationTracker().location;
		// Distance is checked only when the tracked fix is at most an hour older than the last
		// location time and the first stop has a point. In that case a limit of 0 means any
		// distance counts as near. In every other case the order counts as near.
		if (myLoc != null && App.instance.getLastLocationTime() - myLoc.getTime() <= 60 * 60 * 1000) {
			Location addrLoc = getLocation();
			if (addrLoc != null && stops.get(0).getAddressPoint() != null) {
				float distance = myLoc.distanceTo(addrLoc);
				AppConfig config = ServiceLocator.getStore().config;
				float maxDist = config.getMaxDistanceForWaiting();
				return maxDist == 0 || distance < maxDist;
			}
		}
		return true;
	}

	public void applyTariff(WS_TariffDTO tariff, String cacheKey) {
		// Prices at the pickup point, records the condition id, registers a meter under cacheKey
		// and applies the parameters from the last location time. A null tariff does nothing.
		if (tariff != null) {
			float[] c = getPickupCoordinates();
			double lat, lon;
			if (c != null) {
				lat = c[1];
				lon = c[0];
			} else {
				Location loc = App.instance.getLocationTracker().location;
				if (loc != null) {
					lat = loc.getLatitude();
					lon = loc.getLongitude();
				} else {
					lat = lon = 0;
				}
			}
			AbstractTariff params = calcTariffParams(tariff, (float) lat, (float) lon);
			long condId = ServiceLocator.getStore().tariffCache.findConditionId((float) lat, (float) lon, tariff.conditions);
			// Any key other than the continuation key updates the main id.
			if (cacheKey.equals(getContinuationKey())) secondaryTariffId = condId; else mainTariffId = condId;
			TariffEngine meter = TaximeterManager.getInstance().addMeter(cacheKey, params);
			meter.applyTariffAt(params, App.instance.getLastLocationTime());
		}
	}

	public LatLng getLastStopLatLng() {
		// Stops must be non-empty. Any missing link on the way to the last stop's coordinates
		// gives null.
		int lastIdx = stops.size() - 1;
		AddressInfo lastInfo = stops.get(lastIdx);
		if (lastInfo == null) return null;
		WS_AddressPoint lastPoint = lastInfo.getAddressPoint();
		if (lastPoint == null) return null;
		WS_AddressPoint.GjPoint lastGj = lastPoint.point;
		if (lastGj == null) return null;
		float[] lastCoord = lastGj.coordinates;
		if (lastCoord == null) return null;
		return new LatLng(lastCoord[1], lastCoord[0]);
	}

	// 1 - single stop, 2 - waiting, 3 - own location unknown, 4 - within the finish radius
	public int getRouteState() {
		if (stops.size() == 1) {
			return 1;
		} else {
			if (getLastStopLatLng() == null)
				return 2;
			LatLng lastLatLng = getLastStopLatLng();
			LatLng myLatLng = App.instance.getLocationTracker().getLatLng();
			if (myLatLng == null) return 3;
			// Distance is truncated to whole metres. With a radius of 200, 150 m gives 4 and
			// exactly 200 m gives 2.
			int distance = (int) SphericalUtil.computeDistanceBetween(myLatLng, lastLatLng);
			AppConfig config = ServiceLocator.getStore().config;
			int radius = config.getOrderFinishRadius();
			return radius > distance ? 4 : 2;
		}
	}

	/**
	 * Appends the address, or replaces the last one, in the route held by this order, then sends
	 * the whole list for the given order id. Replacing in an empty route throws. The local stops
	 * are not rebuilt here.
	 */
	public void updateRoute(WS_Address address, long orderId, boolean isAdd) {
		List<WS_Address> addresses = route.route;
		int lastIndex = addresses.size() - 1;
		if (isAdd) {
			addresses.add(address);
		} else {
			addresses.set(lastIndex, address);
		}
		WSOrderEditRoute.request(orderId, addresses);
	}

	public float routeDistance;

	/**
	 * Stays at -1 until updateOrder copies a call state; messageStatus works the same way.
	 */
	public int callStatus = -1;

	public int messageStatus = -1;

	/**
	 * Selects the continuation key in getCacheKey and keeps the order out of findStartedOrderId's
	 * result.
	 */
	public boolean continuation = false;

	/**
	 * Set while a completion or decline sent for this order awaits the server.
	 */
	public boolean pending = false;

	public boolean extraInitialized = false;

	public boolean smsNotification = false;
	
	public boolean voiceNotification = false;

	/**
	 * Taken when the object is built, so App.instance must exist by then. updateOrder resets it
	 * when parameters arrive.
	 */
	public long lastParametersTime = App.instance.getLastLocationTime();
}
