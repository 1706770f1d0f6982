/*
 * A list fragment showing one order list chosen by its "orderlistType" argument: 1 reads
 * getOrders, 2 getIndicatedOrders and 3 getPreorders from the store. reloadOrders fills the one
 * adapter and toggles an empty-text view. It runs when the view is created, on each
 * BusOrdersListChanged event and after a sort button tap, while BusUpdateOrders only redraws the
 * current rows. The fragment is on the bus from onViewCreated to onDestroyView, and type 1 alone
 * has the sort button that flips AppConfig.counter.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class OrderListFragment extends ListFragment {
	OrderListAdapter adapter;
	private int listType;
	TextView emptyView;
	ImageView sortButton;

	/**
	 * The type travels in the arguments bundle and is read in onCreate, which runs before
	 * onCreateView needs listType.
	 */
	public static OrderListFragment newInstance(int t) {
		OrderListFragment f = new OrderListFragment();
		Bundle args = new Bundle();
		args.putInt("orderlistType", t);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout layout = (FrameLayout) super.onCreateView(inflater,
				container, savedInstanceState);
		layout.setBackgroundColor(getResources().getColor(ServiceLocator.getStorage().pickByTheme(R.color.separator,R.color.night_separator)));
		// The empty text fills the whole frame over the list and starts hidden; reloadOrders
		// decides when it shows.
		emptyView = new TextView(getActivity());
		emptyView.setId(16711697);

		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextColor(getResources().getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main,R.color.night_text_main)));
		emptyView.setTextSize(18);
		emptyView.setText(R.string.orders_list_no_orders);
		emptyView.setVisibility(View.GONE);
		layout.addView(emptyView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Only list type 1 gets the sort button, with its icon set from the current
		// AppConfig.counter.
		if (listType == 1) {
			FrameLayout sortLayout = (FrameLayout)inflater.inflate(R.layout.b_order_list_sort_button, container, false);
			sortButton = (ImageView)sortLayout.findViewById(R.id.sort_button);
			sortButton.setOnClickListener(new SortButtonClickListener(this));
			updateSortIcon();
			layout.addView(sortLayout);
		}

		return layout;
	}

	@Override
	public void onActivityCreated(Bundle sis) {
		super.onActivityCreated(sis);
		getListView().setDivider(null);
		getListView().setSelector(new ColorDrawable(0)); // no tap highlight
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listType = getArguments().getInt("orderlistType");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// reloadOrders needs emptyView, which onCreateView has already made; registering after it
		// means bus events arrive only once the adapter exists.
		reloadOrders();
		App.getBus().register(this);
	}

	@Override
	public void onDestroyView() {
		// Unregistering first stops bus events from reaching reloadOrders once the views are being
		// torn down.
		App.getBus().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The row's tag is cast to HOrderListView and its bound orderId opened through the host,
		// which must be an ActivityWork.
		HOrderListView tag = (HOrderListView) v.getTag();
		((ActivityWork) getActivity()).openOrder(tag.orderId);
	}

	public void reloadOrders() {
		// The adapter is created once and reused by every later reload.
		if (adapter == null) {
			adapter = new OrderListAdapter();
			setListAdapter(adapter);
		}

		List<TaxiOrder> items = null;
		switch (listType) {
		case 1:
			items = ServiceLocator.getStore().orderList.getOrders();
			// With counter 1 the returned list is sorted in place by OrderComparator; with 0 it
			// keeps the store's order.
			if (AppConfig.counter == 1) {
				sortOrders(items);
			}
			break;
		case 2:
			items = ServiceLocator.getStore().orderList.getIndicatedOrders();
			break;
		case 3:
			items = ServiceLocator.getStore().orderList.getPreorders();
			break;
		}

		adapter.setOrders(items);

		// store.ordersViewPending is set while an orders view request waits for its reply, so no list is
		// loaded yet.
		boolean loading = ServiceLocator.getStore().ordersViewPending;

		// The empty text shows only once the view has replied and there are no items. A null list
		// from an unknown listType also counts as empty.
		emptyView.setVisibility((loading || (items != null && items.size() != 0)) ? View.GONE
				: View.VISIBLE);
	}

	private void sortOrders(List<TaxiOrder> items) {
		// Lists of fewer than two orders are left unsorted.
		if (items.size() >= 2) {
			Collections.sort(items, new OrderComparator(this));
		}

	}

	@Subscribe
	public void onBusOrdersListChanged(BusOrdersListChanged event) {
		reloadOrders();
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders event) {
		// Redraws the rows from the adapter's current list without fetching a new one from the
		// store.
		adapter.notifyDataSetChanged();
	}

	void updateSortIcon() {
		// Counter 0 shows the time sort icon; any other value shows the distance icon.
		sortButton.setImageResource(AppConfig.counter == 0 ? R.drawable.sort_time_button
				: R.drawable.sort_distance_button);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After detach the support Fragment's private mChildFragmentManager is set to null by
		// reflection; if that field is missing or cannot be set a RuntimeException is thrown.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
