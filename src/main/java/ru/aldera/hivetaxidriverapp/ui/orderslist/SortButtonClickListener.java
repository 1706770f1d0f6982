/*
 * Handles taps on the order list sort button: it flips AppConfig.counter between 0 and 1, shows a
 * toast naming the new order, then refreshes the fragment's icon and list.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.orders.AppConfig;

class SortButtonClickListener implements View.OnClickListener {
	final OrderListFragment fragment;

	SortButtonClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		AppConfig.counter = 1 - AppConfig.counter;
		Toast.makeText(
						fragment.getActivity(),
						AppConfig.counter == 0 ? R.string.orders_list_sort_by_time
								: R.string.orders_list_sort_by_dist,
						Toast.LENGTH_LONG).show();
		// Both calls come after the flip, so the icon and reloadOrders see the new counter.
		fragment.updateSortIcon();
		fragment.reloadOrders();
	}
};
