/*
 * Asks the driver to confirm a searched address for an order, then moves on to the taximeter
 * screen. The order id, a case flag and the address as JSON arrive as ArgsFragment arguments.
 * onActivityCreated decodes them and picks the texts for the case. A route edit event, or a
 * restored add-address flag, shows the progress overlay and starts a wait. The second
 * BusUPDSeconds tick after that replaces this fragment with FTaximeter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FValidateOrderComplect extends ArgsFragment {

	@InjectView(R.id.order_work_toolbar)
	ToolbarV1 toolbar;

	@InjectView(R.id.button_add_address)
	LinearLayout buttonAddAddress;
	@InjectView(R.id.cont_button_one)
	LinearLayout contButtonOne;
	@InjectView(R.id.cont_case2_order1)
	LinearLayout buttonCase2AddresscontOrder1;
	@InjectView(R.id.ic_button_add_address)
	ImageView icAddAddress;


	@InjectView(R.id.validate_order_info)
	TextView validateOrderInfo;
	@InjectView(R.id.button_validate_order_prev0)
	TextView buttonValidateOrderPrev0;
	@InjectView(R.id.button_validate_order0)
	TextView buttonValidateOrder0;
	@InjectView(R.id.button_validate_order1)
	TextView buttonValidateOrder1;

	@InjectView(R.id.edit_adress_order)
	TextView editAdressOrder;
	@InjectView(R.id.private_progress)
	FrameLayout privateProgress;


	private boolean isCase1;
	private long orderId;
	private WS_Address address;

	/**
	 * The wait state is set by startWaiting and advanced by onBusUPDSeconds. It is not saved in
	 * the instance state; only addAddrOpened is.
	 */
	private boolean waitingSeconds = false;
	private int secondsTicks = 0;

	/**
	 * Set when the add-address screen is started and saved in onSaveInstanceState, so a recreated
	 * fragment shows progress straight away.
	 */
	private boolean addAddrOpened;



	public static ArgsFragment newInstance(long id, boolean isCase1, String strAddress) {
		return new FValidateOrderComplect()
				 .withLong("orderId", id)
				.withBoolean("case1", isCase1)
				.withString("wsStringaddress", strAddress)
				.withViewId(R.layout.f_validate_order_complect);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			addAddrOpened = savedInstanceState.getBoolean("isAddAddrActivity", false);
		}

		Log.d("hhjjhjk", "isAddAddrActivity=" + addAddrOpened);


		if (getArguments() != null) {
			orderId = getArguments().getLong("orderId");
			isCase1= getArguments().getBoolean("case1");
			String s = (getArguments().getString("wsStringaddress"));
			Gson gson = new Gson();
			// Address is read only from these arguments and is dereferenced below, so the fragment
			// must be built through newInstance.
			address = gson.fromJson(s,  WS_Address.class);

		}
		if (isCase1) {
			buttonCase2AddresscontOrder1.setVisibility(View.GONE);
			icAddAddress.setVisibility(View.GONE);
			validateOrderInfo.setText(R.string.validate_order_info_case1);
			buttonValidateOrderPrev0.setText(R.string.b_v_order_pr0);
		} else {
			contButtonOne.setPadding(0,0,0,0);
			buttonCase2AddresscontOrder1.setVisibility(View.VISIBLE);
			icAddAddress.setVisibility(View.VISIBLE);
			validateOrderInfo.setText(R.string.validate_order_info_case2);
			buttonValidateOrderPrev0.setText(R.string.b_v_order_case2_pr0);
		}
		buttonValidateOrder0.setText(address.getStringAdressSearsh());
		buttonValidateOrder1.setText(address.getStringAdressSearsh());

		attachToolbarV1(toolbar, true, getString(R.string.owf_header));

		// Returning from the add-address screen: wait for the route update
		if (addAddrOpened ) {
			showProgress();

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@OnClick(2131755796)
	public void onValidateFirstClick(){
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
		if (order != null) {
			// Passing true separates this confirm path from onValidateSecondClick. Nothing on
			// screen changes here; any progress display comes from onBusOrderEditRoute.
			order.updateRoute(address, orderId, true);

		}

	}
	@OnClick(2131755801)
	public void onValidateSecondClick(){
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
		if (order != null) {
			order.updateRoute(address, orderId, false);
		}
	}



	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("isAddAddrActivity", addAddrOpened);
	}

	@OnClick(2131755804)
	public void onAddAddressClick(){
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
		if (order != null) {
			addAddrOpened = true;
			AddAddrActivity.start(getWorkActivity(), orderId);

		}
	}




	@Subscribe
	public void onBusOrderEditRoute(BusOrderEditRoute bus) {
			showProgress();
	}

	private void showProgress() {
		privateProgress.setVisibility(View.VISIBLE);
		startWaiting();
	}

	// After two ticks of waiting, switch to the taximeter screen
	@Subscribe
	public void onBusUPDSeconds(BusUPDSeconds bs) {
		if (waitingSeconds) {
			secondsTicks++;

			// Counting from startWaiting, the first tick only increments and the second switches
			// screens and resets the counter. Later ticks are ignored because waitingSeconds is
			// now false.
			if (secondsTicks == 2) {
				waitingSeconds = false;


				getWorkActivity().replaceInfoFragment((Fragment) FTaximeter.newInstance(orderId, true));
				secondsTicks = 0;
			}
		}
	}

	public void startWaiting() {
		waitingSeconds = true;
		secondsTicks = 0;
	}


	/**
	 * Back clears the back stack and opens the taximeter for this order. Returning true marks the
	 * press as handled.
	 */
	@Override
	public boolean handleBackPressed() {
		getWorkActivity().clearBackStack();
		getWorkActivity().replaceInfoFragment((Fragment) FTaximeter.newInstance(orderId));
		return true;
	}


}
