/*
 * Holds the driver's session state, mostly in public fields. It owns the AppConfig, OrderStore,
 * RadarSettingsStore and TariffCache that the constructor creates. Cars sit in a private map
 * reachable only through addCar, getCars and getSelectedCar. updateTariffs writes tariffs onto
 * matching preorders and then requests them through the tariffCache of ServiceLocator.getStore().
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.orders.tariffs.TariffCache;

public class DriverState {
	
	public final ConcurrentHashMap<Long, WS_DriverDeparmentDto> departments = new ConcurrentHashMap<Long, WS_DriverDeparmentDto>();
	
	public WS_DriverPlanInfo planInfo;
	public WS_ActivationInfo activationInfo;
  public WS_StandsPosition standPosition;
	
	public String lastName;
	public long selectedCarId;
	public int shiftStatus;
	public long employeeId;
	public long gender;
	
	public OrderStore orderList;
	public List<WS_Contact> contacts;
	/**
	 * Keyed by car id, so adding a car with an existing id replaces the earlier one.
	 */
	private ConcurrentHashMap<Long, WS_Car> cars;
	public List<WS_ClientTariff> clientTariffs;
	
	public String driverName;
	public String firstName;
	public String callSign;
	
	public String organization;
	
  public Location location;
  public float speed;

  public String middleName;
	public AppConfig config;
	public RadarSettingsStore radarSettings;
	
	public TariffCache tariffCache;
	public int driversOnShift;
	public int driversOnOrder;

	public boolean ordersViewPending;
	public boolean locked;
	public float balance;
	/**
	 * Set by the taximeter when the wait before boarding ends, cleared by its next idle step.
	 */
	public boolean waitingIsSeat;
	
	
	public DriverState() {
    
    standPosition = new WS_StandsPosition("Не на стоянке");
		tariffCache =  new TariffCache();
		driversOnShift = 0;
		driversOnOrder = 0;
		config = new AppConfig();
		orderList = new OrderStore();
		cars = new ConcurrentHashMap<Long, WS_Car>();
		radarSettings = new RadarSettingsStore();
		ordersViewPending = false;
		locked = false;
	}
	
	public List<WS_Car> getCars() {
		// Returns a copy, so callers can change the list without touching the map; its order is
		// the map's iteration order, not the order of addCar calls.
		ArrayList<WS_Car> result = new ArrayList<WS_Car>(cars.size());
		result.addAll(cars.values());
		return result;
	}

	public void addCar(WS_Car car) {
		cars.put(car.id, car);
	}
	
	public WS_Car getSelectedCar() {
		// Returns null when no stored car has the id held in selectedCarId.
		return cars.get(selectedCarId);
	}
	
	/**
	 * Shift status 5 is the meal break.
	 */
	public boolean isOnBreak() {
		return shiftStatus == 5;
	}

	public boolean hasActiveState() {
		// Only -1 means no active state. The constructor never sets shiftStatus, so its default of
		// 0 counts as active.
		return shiftStatus != -1;
	}
	
	public void updateTariffs(WS_TariffDTO tariff, WS_TariffDTO plusTariff, int orderIndex, Boolean continuation) {
		for (TaxiOrder order : orderList.getPreorders()) {
			// Every preorder with this sortIndex is updated, not just the first, and a null
			// continuation is stored as false.
			if (order.sortIndex == orderIndex) {
				order.mainTariff = tariff;
				order.secondaryTariff = plusTariff;
				order.continuation = continuation != null ? continuation : false;
			}
		}
		
		// Tariffs are requested even when no preorder matched, and only when non-null; the request
		// goes to the tariffCache of ServiceLocator.getStore(), not to this object's own field.
		if (tariff != null)
			ServiceLocator.getStore().tariffCache.requestTariff(tariff.id);
		
		if (plusTariff != null)
			ServiceLocator.getStore().tariffCache.requestTariff(plusTariff.id);
	}
}
