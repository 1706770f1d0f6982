/*
 * Builds the rows of a reorderable stop list from a TaxiOrder and keeps the order's stops in step
 * with them. The constructor turns each stop with non-empty display text into a row. It can also
 * append a found address as both a row and a new stop. moveItem then moves a row and the matching
 * stop together, and stopIndex maps row positions to stop indexes.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.RideSource;

public class FreeRideAddressList
		extends RideSource
{
	public List<AddressItem> items;
	private TaxiOrder addressStore;

	public FreeRideAddressList(TaxiOrder addressStore, WS_Address address, String fromScreen) {
		this.addressStore = addressStore;
		items = new ArrayList<>();

		// A null address means there is nothing to append, so alias stays null.
		String alias = address == null ? null : address.point.alias;
		Log.d("ps_rem", "alias=" + alias);

		for (AddressInfo i : addressStore.getStops()) {
			String value = i.getDisplayText();
			Log.d("ps_rem", "addr=" + value);
			if (value != null && !value.isEmpty()) {
				// Row ids are their positions at build time, starting at 0, so they never reach
				// the 1000 given to the found address.
				items.add(new AddressItem(items.size(), value));
			}
		}

		// The found address is appended unless coming back
		if (alias != null && !"back".equals(fromScreen)) {
			// The found address becomes the last row, and the stop added just below becomes the
			// last stop, so the two lists stay aligned.
			items.add(new AddressItem(1000L, alias));
			WS_AddressPoint.GjPoint gjPoint = new WS_AddressPoint.GjPoint(address.point.point.coordinates[0], address.point.point.coordinates[1]);
			AddressInfo ai = new AddressInfo(alias, 1, gjPoint);
			addressStore.getStops().add(ai);
		}
	}

	@Override
	public int getCount () {
		return items.size();
	}

	@Override
	public AddressItem getItem (int pos) {
		return items.get(pos);
	}

	@Override
	public void moveItem (int fromPosition, int toPosition) {
		// Row 0 stays pinned: a drop at 0 lands at 1, so dragging row 3 to the top places it at
		// position 1.
		if (fromPosition != toPosition) {
			// Nothing is placed before the first item
			if (toPosition == 0)
				toPosition = 1;

			Log.d("ps_rem", "moveItem=");

			AddressItem address = items.remove(fromPosition);
			items.add(toPosition, address);
			// Both indexes are looked up in the stop list, which still holds the stop at its old
			// place.
			int fromStop = stopIndex(fromPosition);
			int toStop = stopIndex(toPosition);
			AddressInfo addressInfo = addressStore.getStops().remove(fromStop);
			addressStore.getStops().add(toStop, addressInfo);
		}
	}

	/**
	 * Counts only stops with non-null, non-empty display text, matching the rows built in the
	 * constructor. For example, with stops [A, "", B], row 1 maps to index 2. A row past the end
	 * returns stops.size(), which makes add append.
	 */
	int stopIndex (int position) {
		List<AddressInfo> stops = addressStore.getStops();
		int row = 0;
		for (int i = 0; i < stops.size(); i++) {
			String value = stops.get(i).getDisplayText();
			if (value != null && !value.isEmpty()) {
				if (row == position)
					return i;
				row++;
			}
		}
		return stops.size();
	}
}
