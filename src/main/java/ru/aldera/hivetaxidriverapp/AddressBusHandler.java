/*
 * Base fragment that turns a map point into an address and hands it to onAddressResolved.
 * requestNearestAddress asks the server for the nearest address, and the reply arrives as a
 * BusAddressFindNearest event. An empty reply falls back to FetchAddressIntentService, whose
 * BusAlias event carries the geocoded text. Both handlers need a location from the tracker, and
 * without one they post a satellite toast instead.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.clubua.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public abstract class AddressBusHandler extends ArgsFragment
{
	public String alias;

	public void requestNearestAddress(LatLng latLng, String alias)
	{
		this.alias = alias;
		WSAddressFindNearest.request(latLng.latitude, latLng.longitude);
	}

	public void onBusAlias(BusAlias busAlias){
		String text = busAlias.alias;
		LatLng location = busAlias.latLng;

		// A BusAlias without coordinates takes the tracker's current location; if that is missing
		// too, a toast is posted and nothing is resolved.
		if(location == null){
			location = App.instance.getLocationTracker().getLatLng();
			if(location == null){
				App.getBus().post(new BusShowToast(ServiceLocator.getContext().getResources().getString(R.string.no_connection_with_satellites)));
				return;
			}
		}

		onAddressResolved(new WS_Address(location, text));
	}

	public void onBusAddressFindNearest(BusAddressFindNearest event)
	{
		// The fallback geocodes the tracker's current position, not the point passed to
		// requestNearestAddress, so a missing fix stops here even when the server answered.
		LatLng location = App.instance.getLocationTracker().getLatLng();
		if(location == null){
			App.getBus().post(new BusShowToast(ServiceLocator.getContext().getResources().getString(R.string.no_connection_with_satellites)));
			return;
		}
		List<WS_Address> addresses = event.result;
		if (addresses == null || addresses.size() == 0)
		{
			fetchAddress(location);
		}
		else
		{
			// Only the first server result is used.
			WS_Address address = addresses.get(0);
			onAddressResolved(address);
		}
	}

	public abstract void onAddressResolved(WS_Address address);

	public void fetchAddress(LatLng location) {
		// resolve the address with the geocoder in the background
		Log.d("ffccffcg","startIntentService");
		// The service replies by posting a BusAlias on the bus, which onBusAlias turns into a
		// WS_Address.
		Intent intent = new Intent(App.instance, FetchAddressIntentService.class);
		intent.putExtra("lat", location.latitude);
		intent.putExtra("lon", location.longitude);
		App.instance.startService(intent);

	}

}
