/*
 * Shows the stops and the payment breakdown of one taxi order. The order id comes from the
 * arguments that newInstance builds and onCreate reads. onActivityCreated draws the order from the
 * shared store through refreshOrder and then registers on the event bus; onDestroyView unregisters
 * and clears the bound views. Status results and update events for this id redraw everything, so
 * each list is emptied before it is refilled.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.CashItem;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FTaximetrOrderDetalies extends BaseFragment {


	@InjectView(R.id.order_info_address_list)
	LinearLayout orderInfoAddressList;
	@InjectView(R.id.order_layout_info_comment)
	LinearLayout orderLayoutInfoComment;
	@InjectView(R.id.order_info_comment)
	TextView orderInfoComment;
	@InjectView(R.id.order_info_main_cash_list)
	LinearLayout orderInfoMainCashList;
	@InjectView(R.id.order_info_main_cash_list_cont)
	LinearLayout orderInfoMainCashListCont;
	@InjectView(R.id.order_info_second_cash_list)
	LinearLayout orderInfoSecondCashList;
	@InjectView(R.id.order_info_second_cash_list_cont)
	LinearLayout orderInfoSecondCashListCont;
	@InjectView(R.id.order_info_title_second_cash_list)
	TextView orderInfoTitleSecondCashList;
	@InjectView(R.id.order_layout_info_comment_divider)
	View divider;

	@InjectView(R.id.io_beznal_icon)
	ImageView ioBeznalIcon;
	@InjectView(R.id.nal)
	TextView nal;
	@InjectView(R.id.nal_value)
	TextView nalValue;
	@InjectView(R.id.bonus_value)
	TextView bonusValue;
	@InjectView(R.id.total_value)
	TextView totalValue;
	@InjectView(R.id.money_container)
	LinearLayout moneyContainer;
	@InjectView(R.id.total_container)
	LinearLayout totalContainer;
	@InjectView(R.id.bonus_container)
	LinearLayout bonusContainer;

	/**
	 * Read from the "id" argument in onCreate. The arguments bundle is used without a null check,
	 * so the fragment must be created through newInstance.
	 */
	long orderId;

	public static FTaximetrOrderDetalies newInstance(long id) {
		FTaximetrOrderDetalies f = new FTaximetrOrderDetalies();
		Bundle args = new Bundle();
		args.putLong("id", id);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		orderId = arg.getLong("id");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_taximetr_order_detalies, container, false);
		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drop the support library's retained child fragment manager so it is recreated on reattach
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		// The first draw does not depend on any event; later redraws arrive through the two
		// @Subscribe handlers once this registration is done.
		refreshOrder();

		App.getBus().register(this);
	}

	@Override
	public void onDestroyView() {
		// Unregistering before ButterKnife.reset keeps bus handlers from running refreshOrder on
		// view fields that are about to be nulled.
		App.getBus().unregister(this);
		super.onDestroyView();

		ButterKnife.reset(this);
	}



	/**
	 * If the store no longer has the order, nothing is redrawn and the last content stays on
	 * screen.
	 */
	private void refreshOrder() {
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
		if (order != null) {
			List<AddressInfo> addresses = order.getStops();
			orderInfoAddressList.removeAllViews();
			for (int i = 0; i < addresses.size(); i++) {
				AddressInfo stop = addresses.get(i);
				// A non-empty order comment becomes the label of the first stop. It is written
				// onto the stop object itself, not only onto its row.
				if (i == 0 && order.comment != null && order.comment.length() != 0) {
					stop.label = order.comment;
				}
				// The third flag marks the last stop unless it is also the first; the fourth marks
				// the first. With three stops, i = 0, 1, 2 give (false,true), (false,false),
				// (true,false).
				HOrderInfoAddress2 addressView = new HOrderInfoAddress2(
						orderInfoAddressList,
						stop,
						i != 0 && i == addresses.size() - 1,
						i == 0
				);
				orderInfoAddressList.addView(addressView.rootView);
			}
			// A one-stop order gets an extra empty row flagged as last, so it still shows an end
			// row.
			if (addresses.size() == 1) {
				HOrderInfoAddress2 addressView = new HOrderInfoAddress2(
						orderInfoAddressList,
						null,
						true,
						false);
				orderInfoAddressList.addView(addressView.rootView);
			}



			// The comment block is hidden on every refresh because the comment is shown as the
			// first stop's label instead.
			orderLayoutInfoComment.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);



			bindCashOptions(order);
		}
	}

	/**
	 * Lists each charge from parameterItems in the second list. It then puts one path row in the
	 * main list whose amount is the order cost minus all those charges.
	 */
	void bindCashOptions(TaxiOrder order) {
		List<CashItem> options = order.parameterItems;


		orderInfoMainCashListCont.setVisibility(View.GONE);
		orderInfoSecondCashListCont.setVisibility(View.GONE);

		bindMoney(order);

		// Example: cost 150 with charges 20 and 30 leaves 100 for the path row; charges above the
		// cost give a negative amount.
		float sum = order.cost;
		orderInfoMainCashList.removeAllViews();
		orderInfoSecondCashList.removeAllViews();
		String distanceText = null;
		WS_Route route = order.route;
		if (route != null) {
			// Distance is rounded to one decimal before the unit suffix is added; with no route
			// the path row gets no distance text.
			Float distance = FormatUtils.roundToDecimals(route.distance, 1);
			distanceText = distance.toString() + getDistanceSuffix();
		}

		orderInfoMainCashListCont.setVisibility(View.VISIBLE);
		orderInfoTitleSecondCashList.setVisibility(options.size() == 0 ? View.GONE : View.VISIBLE);
		orderInfoSecondCashListCont.setVisibility(options.size() == 0 ? View.GONE : View.VISIBLE);
		for (final CashItem cashItem : options) {
			View charge = new HOrderOption(orderInfoSecondCashList, cashItem, false, null).itemView;
			orderInfoSecondCashList.addView(charge);
			sum -= cashItem.value;
		}

		CashItem path = new CashItem(-1, getString(R.string.order_info_path), sum);
		View v = new HOrderOption(orderInfoMainCashList, path, order.nonCash, distanceText).itemView;
		// Index 0 puts the path row first. The list was emptied above, so it is the only row.
		orderInfoMainCashList.addView(v, 0);
	}

	/**
	 * Amounts are BigDecimal values rounded by FormatUtils.roundToHalfCent. With a bonus, the
	 * shown amount is cost minus bonus, floored at zero, and the total adds the bonus back. Cost
	 * 120 with bonus 30 shows 90, bonus 30 and total 120; bonus 150 shows 0 and total 150.
	 */
	private void bindMoney(TaxiOrder order) {
		BigDecimal total =  FormatUtils.roundToHalfCent(BigDecimal.valueOf(order.cost));
		boolean hasBonus = order.payWithBonuses != null && order.payWithBonuses > 0;

		if (hasBonus) {
			BigDecimal value =  FormatUtils.roundToHalfCent(total.subtract(BigDecimal.valueOf(order.payWithBonuses)));
			if (value.signum() < 0) value = BigDecimal.ZERO;
			total = value;
		}

		if (order.nonCash) {
			ioBeznalIcon.setVisibility(View.VISIBLE);
			nal.setText(R.string.order_pay_cashless);
			nalValue.setTextColor(getColor(R.color.text_extra));
		}
		else {
			ioBeznalIcon.setVisibility(View.GONE);
			nal.setText(R.string.owf_cash);
		}

		// Plain cash orders without a bonus hide the whole money block.
		if (hasBonus || order.nonCash) {
			moneyContainer.setVisibility(View.VISIBLE);
			nalValue.setText(FormatUtils.formatMoneyWithPrefix(getActivity(), "", total));

			if (hasBonus) {
				bonusContainer.setVisibility(View.VISIBLE);
				totalContainer.setVisibility(View.VISIBLE);

				BigDecimal totalplusbonus = total.add(BigDecimal.valueOf(order.payWithBonuses));
				bonusValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent( BigDecimal.valueOf(order.payWithBonuses))));
				totalValue.setText(FormatUtils.formatMoney(getActivity(),  FormatUtils.roundToHalfCent(totalplusbonus )));

			}
			else {
				bonusContainer.setVisibility(View.GONE);
				totalContainer.setVisibility(View.GONE);
			}
		}
		else {
			moneyContainer.setVisibility(View.GONE);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Subscribe
	public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult bus) {
		Log.d("ddffdfd", "14");
		refreshOrder();
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders bus) {
		// Update events for other orders are ignored, while status results redraw without checking
		// the id.
		if (bus.ids.contains(orderId)) {
			refreshOrder();
		}
	}
}
