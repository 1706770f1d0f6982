/*
 * Runs the right-side call panel, which has buttons to reach the current order's client or the
 * dispatcher, either through a server request or by dialing a number. updateCallButtons sets each
 * button's state from the shared store and two fields: lastCallTime, which drives a 60000 ms
 * cooldown measured with App.instance.getLastLocationTime(), and lastClientOrderId, the order a
 * client call targets. After a server client call or any dispatcher call, the handlers record the
 * call time, rerun updateCallButtons and start a 61000 ms timer. Order bus events also rerun
 * updateCallButtons.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;

public class FOptionDrawer extends BaseFragment {

	@InjectView(R.id.option_call_client_icon)ImageView optionCallClientIcon;
	@InjectView(R.id.option_call_client) FrameLayout optionCallClient;
	@InjectView(R.id.option_call_disp_icon) ImageView optionCallDispIcon;
	@InjectView(R.id.option_call_disp_text) TextView optionCallDispText;
	@InjectView(R.id.option_call_disp) FrameLayout optionCallDisp;
	@InjectView(R.id.option_call_sos_icon) ImageView optionCallSosIcon;
	@InjectView(R.id.option_call_sos) FrameLayout optionCallSos;
	@InjectView(R.id.option_call_client_text)TextView optionCallClientText;

	/**
	 * Holds the order whose client the client button reaches; 0 means none. Only updateCallButtons
	 * sets it.
	 */
	long lastClientOrderId = 0;
	/**
	 * Holds the getLastLocationTime value of the last call, and is 0 until a call is made.
	 */
	long lastCallTime = 0;
	/**
	 * Holds the running timer. At most one exists: it is cancelled before being replaced and in
	 * onDestroyView.
	 */
	CountDownTimer callTimer = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.f_option_drawer, container, false);
        ButterKnife.inject(this, view);
        return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		updateCallButtons();
		App.getBus().register(this);
	}

	@Override
	public void onDestroyView()
	{
		if (callTimer != null) callTimer.cancel();
		App.getBus().unregister(this);
		super.onDestroyView();
	}

	public void updateCallButtons()
	{
		// For a call at time 100000, buttons re-enable only once the time is above 160000, because
		// the comparison is strict. They also stay off while shiftStatus is -1.
		boolean enabled = (App.instance.getLastLocationTime() - lastCallTime > 60000) && (ServiceLocator.getStore().shiftStatus != -1);
		// The dispatcher button also needs a non-null dispatcher call mode.
		boolean hasDispatcher = ServiceLocator.getStore().config.getDispatcherCallMode() != null;
		optionCallDispIcon.setEnabled(enabled && hasDispatcher);
		int color = enabled && hasDispatcher ? 0xa0ffffff : 0x40ffffff;
		optionCallDispText.setTextColor(color);

		// Client button
		if (ServiceLocator.getStore().config.getClientCallMode() == 1) {
			optionCallClientIcon.setEnabled(false);
			optionCallClientIcon.setImageResource(R.drawable.call_client_disabled);
			optionCallClientText.setTextColor(0x40ffffff);
			lastClientOrderId = 0;
			return;
		}

		// The first preorder with status 2, 3 or 4 becomes the target, and null entries are
		// skipped. During the cooldown the icon shows the active image but stays disabled.
		for (TaxiOrder order : ServiceLocator.getStore().orderList.getPreorders()) {
			if (order == null) continue;
			if ((order.status == 2) || (order.status == 3) || (order.status == 4)) {
				optionCallClientIcon.setEnabled(enabled);
				optionCallClientIcon.setImageResource(R.drawable.button_call_client);
				optionCallClientText.setTextColor(0xa0ffffff);
				lastClientOrderId = order.orderId;
				return;
			}
		}
		// When no preorder matches, the button is disabled and the target is cleared.
		optionCallClientIcon.setEnabled(false);
		optionCallClientIcon.setImageResource(R.drawable.call_client_disabled);
		optionCallClientText.setTextColor(0x40ffffff);
		lastClientOrderId = 0;

	}

	@OnClick(R.id.option_call_client_icon)
	public void onCallClientClicked()
	{
		int type = ServiceLocator.getStore().config.getClientCallMode();
		if (type == 1) return;

		getWorkActivity().closeRMenu();
		// The menu is closed first; after that nothing is called unless updateCallButtons found a
		// target order.
		if (lastClientOrderId == 0) return;

		// Mode 3 dials the client's contact number on the device and leaves lastCallTime
		// unchanged, so no cooldown starts. If the device has no telephony or the dial activity
		// fails, the number is shown in a dialog instead.
		if (type == 3) {
			// call the client's phone directly
			TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(lastClientOrderId);
			if ((order == null) || (order.contact == null)) {
				App.getBus().post(new BusShowToast(getActivity().getString(R.string.menu_no_client_number)));
				return;
			}
			if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) { // device without telephony
				showClientNumber(order);
				return;
			}
			try {
				String subsDrvPhone = "tel:" + order.contact.value;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(subsDrvPhone)));
			} catch (Exception ex) {
				showClientNumber(order);
			}
		} else {
			// Every mode other than 1 and 3 asks the server to connect with lastClientOrderId and
			// starts the cooldown.
			lastCallTime = App.instance.getLastLocationTime();
			WSConnectWithClient.request(lastClientOrderId);
			updateCallButtons();
			startCallTimer();
		}
	}

	private void showClientNumber(TaxiOrder order)
	{
		new AlertDialog.Builder(getActivity())
				.setMessage(String.format(getActivity().getString(R.string.menu_client_number), order.contact.value))
				.setPositiveButton(R.string.ok, null)
				.create().show();

	}

	private void startCallTimer()
	{
		if (callTimer != null) callTimer.cancel();
		// Both the length and the tick are 61000 ms, one second longer than the 60000 ms cooldown
		// in updateCallButtons.
		callTimer = new OptionDrawerUpdateTimer(this, 60 * 1000 + 1000, 60 * 1000 + 1000).start();
	}

	@OnClick(R.id.option_call_disp_icon)
	public void onCallDispClicked()
	{
		getWorkActivity().closeRMenu();
		// The time is recorded before branching, so every dispatcher path starts the cooldown.
		lastCallTime = App.instance.getLastLocationTime();

		String dispatcherNumber = ServiceLocator.getStore().config.getDispatcherCallMode();
		// With no number configured (null or empty), the server is asked to connect, passing the
		// current target order id, which may be 0.
		if ((dispatcherNumber == null) || (dispatcherNumber.isEmpty())) {
			WSConnectWithDispatcher.request(lastClientOrderId);
		} else {
			// This branch returns early, so it repeats the update and timer start from the end of
			// the method.
			if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) { // device without telephony
				showDispatcherNumber(dispatcherNumber);
				updateCallButtons();
				startCallTimer();
				return;
			}
			try {
				String dispDrvPhone = "tel:" + dispatcherNumber;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dispDrvPhone)));
			} catch (Exception ex) {
				showDispatcherNumber(dispatcherNumber);
			}
		}
		updateCallButtons();
		startCallTimer();
	}

	private void showDispatcherNumber(String dispatcherNumber)
	{
		new AlertDialog.Builder(getActivity())
				.setMessage(String.format(getActivity().getString(R.string.menu_dispatcher_number), dispatcherNumber))
				.setPositiveButton(R.string.ok, null)
				.create().show();
	}

	//-----------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------- bus -----------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------------------

	@Subscribe
	public void onBusOrdersListChanged(BusOrdersListChanged event)
	{
		updateCallButtons();
	}

	@Subscribe
	public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event)
	{
		updateCallButtons();
	}

	@Subscribe
	public void onBusUpdateOptionDrawer(BusUpdateOptionDrawer event)
	{
		updateCallButtons();
	}
}
