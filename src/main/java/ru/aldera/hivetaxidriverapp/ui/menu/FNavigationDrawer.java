/*
 * Builds the left navigation menu and keeps it current: a status header, an app version line and a
 * list of rows. createMenu rebuilds the rows from scratch using the shared store (shift status,
 * driver plan, order count, balance, unread pushes). A tap on a row goes through
 * NavigationDrawerItemListener to selectItem. selectItem records the row type in selectedPosition,
 * asks the work activity to show that screen and rebuilds the list so the highlight follows. Bus
 * events, registered in onViewCreated and dropped in onDestroyView, trigger rebuilds. For driver
 * plans, createMenu requests the active plan when none is stored, and the reply either rebuilds
 * the menu or opens tariff selection.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.bus.BusWorkScreenChanged;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class FNavigationDrawer extends BaseFragment {

	/**
	 * These fields are filled by FNavigationDrawer$$ViewInjector during ButterKnife.inject in
	 * onCreateView and nulled by its reset in onDestroyView, so they are usable only between those
	 * two calls.
	 */
	@InjectView(R.id.lmenu_icon_id) ImageView lmenuIconId;
	@InjectView(R.id.lmenu_id) TextView lmenuId;
	@InjectView(R.id.lmenu_status) TextView lmenuStatus;
	@InjectView(R.id.lmenu_list) LinearLayout lmenuList;
	@InjectView(R.id.lmenu_version) TextView lmenuVersion;
	/**
	 * Holds the type of the highlighted row and is compared with addMenuItem's type argument. It
	 * starts at 1, the home row, and is saved in the bundle under
	 * "selected_navigation_drawer_position".
	 */
	private int selectedPosition = 1;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_navigation_drawer, container, false);
		ButterKnife.inject(this, view);
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		updateStatusHeader(getActivity());

		StringBuilder menuVersion = new StringBuilder();
		// The label is the menu_newversion string, a space, then the installed version from
		// DeviceInfo.
		menuVersion.append(getActivity().getString(R.string.menu_newversion));
		menuVersion.append(" " + DeviceInfo.getAppVersion());
		lmenuVersion.setText(menuVersion.toString());

		// On a fresh start selectedPosition is still 1, so selectItem opens home. After recreation
		// the restored position is only redrawn, with no navigation.
		if (savedInstanceState == null)
			selectItem(selectedPosition);
		else
			createMenu();
		// The fragment registers only after the list is built, so every handler that calls
		// createMenu finds the injected views in place.
		App.getBus().register(this);
	}

	@OnClick(R.id.privacy_policy)
	public void openPrivacyPolicy()
	{
		// The address comes from a string resource and is opened with ACTION_VIEW through a
		// chooser.
		Uri privacyPolicyURI = Uri.parse(getString(R.string.url_privacy_policy));
		startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, privacyPolicyURI), getString(R.string.title_value_error)));
	}

	//-----------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------- Activation INFO -------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------------------

	@Subscribe
	public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event)
	{
		// The stored plan is cleared before the blocking check, so isActivationBlocked gets null.
		// When the rebuild runs while online with plans enabled, it finds no plan and requests one
		// again.
		ServiceLocator.getStore().activationInfo = null;
		boolean hasOrder = ServiceLocator.getStore().orderList.isActivationBlocked(ServiceLocator.getStore().activationInfo);
		Log.d("WPlansTest", "onBusBusDriverPlansDeactivated = " + hasOrder);
		if (!hasOrder) createMenu();
	}

	@Subscribe
	public void onBusDriverPlansActivated(BusDriverPlansActivated event)
	{
		createMenu();
	}

	@Subscribe
	public void onBusUpdatePush(BusUpdatePush event)
	{
		createMenu();
	}

	@Subscribe
	public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event)
	{

		// A plan request is sent only when shiftStatus is 1, which the header shows as online, and
		// the config enables driver plans.
		if (ServiceLocator.getStore().shiftStatus == 1) {
			if (ServiceLocator.getStore().config.isDriverPlansEnabled()) WSDriverPlansGetActive.request();
		}
	}

	@Subscribe
	public void onBusDriverPlansActivate(BusDriverPlansGetActive event)
	{

		ServiceLocator.getStore().activationInfo = event.ws_activationInfo;
		boolean hasOrd = ServiceLocator.getStore().orderList.isActivationBlocked(ServiceLocator.getStore().activationInfo);


		// The reply is stored before this check. So when activation is blocked and the reply is
		// null, the store holds no plan, yet the menu keeps its old rows until the next rebuild.
		if (hasOrd && event.ws_activationInfo == null) return;
		Log.d("WPlansTest", "onBusDriverPlansActivate = " + ServiceLocator.getStore().activationInfo);

		// With no plan and no block, tariff selection opens with argument 0. With a plan, the
		// rebuild shows its name in row 3.
		if (ServiceLocator.getStore().activationInfo == null) {
			getWorkActivity().showSetTariff(0);
		} else {
			createMenu();
		}
	}

	//------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------------------

	void createMenu()
	{
		Log.d("WPlansTest", "createMenu0 = ");

		// Every row is discarded and added again, so counters, highlight and enabled state always
		// reflect the store at call time. The bus handlers rely on this rather than editing single
		// rows.
		lmenuList.removeAllViews();
		// The new-version row goes first, and only while UpdateHelper.latestVersion is non-null.
		if (UpdateHelper.latestVersion != null) addNewVersionRow(lmenuList);
		addMenuItem(lmenuList, 1, getActivity().getString(R.string.menu_home_page), R.drawable.lmenu_home, true, true);
		addMenuItem(lmenuList, 2, getActivity().getString(R.string.menu_orders), R.drawable.lmenu_orders, true, true);

		WS_ActivationInfo driverPlanAciv = ServiceLocator.getStore().activationInfo;

		// With no stored plan, row 3 is left out. The request's reply comes back as
		// BusDriverPlansGetActive, handled in onBusDriverPlansActivate.
		if (ServiceLocator.getStore().shiftStatus == 1) {
			if (ServiceLocator.getStore().config.isDriverPlansEnabled()) {
				Log.d("WPlansTest", "createMenudriverPlanAciv = " + driverPlanAciv);
				if (driverPlanAciv == null) {
					Log.d("WPlansTest", "create!isBlocFSetTarif");
					WSDriverPlansGetActive.request();
				} else {
					// the plan row gets "title@plan name", split again in addMenuItem
					StringBuilder st = new StringBuilder();
					st.append(getString(R.string.menu_value_tariif_driver_plan));
					st.append("@" + driverPlanAciv.driverPlanName);
					addMenuItem(lmenuList, 3, st.toString(), R.drawable.lmenu_tariff, true, true);
				}
			}
		}

		addMenuItem(lmenuList, 4, getActivity().getString(R.string.menu_statistic), R.drawable.lmenu_money, true, true);

		// The options row is always listed but can be tapped only when the work activity reports
		// car options.
		addMenuItem(lmenuList, 9, getActivity().getString(R.string.menu_options), R.drawable.lmenu_options, true, getWorkActivity().hasCarOptions());
		addMenuItem(lmenuList, 32, getString(R.string.value_menu_push), R.drawable.ic_push, true, true);
		// The support row is left out when the first configured server language is "tr" or "az".
		if (!"tr".equals(ServerConfig.languages[0])&&!"az".equals(ServerConfig.languages[0]))
			addMenuItem(lmenuList, 8, getString(R.string.menu_support), R.drawable.lmenu_support, true, true);
		addMenuItem(lmenuList, 6, getString(R.string.menu_settings), R.drawable.lmenu_settings, true, true);
		addMenuItem(lmenuList, 12, getString(R.string.menu_help), R.drawable.lmenu_news, true, true);
		addMenuItem(lmenuList, 44, getActivity().getString(R.string.menu_crash_item), R.drawable.ic_crash, true, true);
		// Exit is the last row and the only one added with its separator hidden.
		addMenuItem(lmenuList, 7, getString(R.string.menu_exit), R.drawable.lmenu_exit, false, true);
	}

	@Override
	public void onDestroyView()
	{
		// Unregistering comes before ButterKnife.reset, so no bus handler can run createMenu
		// against nulled views.
		App.getBus().unregister(this);
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	void addMenuItem(LinearLayout lmenuList, int type, String title, int icon, boolean separatorVisible, boolean enabled)
	{
		LayoutInflater inflater = LayoutInflater.from(lmenuList.getContext());
		// Types 11 and 3 get their own row layouts. Every other type uses the default layout, and
		// each layout must contain the ids looked up below.
		int resId = R.layout.navigation_drawer_rowlayout;
		switch (type) {
			case 11:
				resId = R.layout.navigation_drawer_row_radar;
				break;
			case 3:
				resId = R.layout.navigation_drawer_row_plan_tarif;
				break;

		}
		View row = inflater.inflate(resId, lmenuList, false);
		ImageView iconView = (ImageView) row.findViewById(R.id.lmenu_item_icon);
		TextView titleView = (TextView) row.findViewById(R.id.lmenu_item_label);
		TextView valueView = (TextView) row.findViewById(R.id.lmenu_item_order_num);
		View separator = row.findViewById(R.id.lmenu_item_separator);
		View indicator = row.findViewById(R.id.lmenu_item_indicator);


		iconView.setImageResource(icon);
		if (type == 3) {
			// createMenu joins the two parts with "@". For example, "Tariff@Economy" puts "Tariff"
			// in lmenu_title_plan and "Economy" in the main label.
			String[] parts = title.split("@");
			TextView titlePlan = (TextView)row.findViewById(R.id.lmenu_title_plan);
			title = parts[1];
			String nameTitleFixPart = (parts[0]);
			titlePlan.setText(nameTitleFixPart.toString());
		}
		titleView.setText(title);
		separator.setVisibility(separatorVisible ? View.VISIBLE : View.INVISIBLE);
		// Only the row whose type equals selectedPosition gets the indicator and the dark
		// background; all other rows are transparent.
		indicator.setVisibility(type == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		row.setBackgroundColor(type == selectedPosition ? 0xff35393d : 0x00000000);

		// A disabled row gets no click listener, so tapping it does nothing, and its text is
		// dimmed.
		if (enabled) {
			row.setOnClickListener(new NavigationDrawerItemListener(this, type));
		} else {
			titleView.setTextColor(0x40ffffff);
		}

		// Counter badges: type 2 shows the active order count, type 32 shows unread pushes (hidden
		// at zero) and type 4 shows the balance. All other types hide the badge.
		if (type == 2) {
			valueView.setVisibility(View.VISIBLE);
			valueView.setText("" + ServiceLocator.getStore().orderList.getActiveCount());
		} else if (type == 32) {

			int counter = App.instance.getDatabase().getUnreadCount();

			if (counter == 0) valueView.setVisibility(View.GONE);
			else {
				valueView.setVisibility(View.VISIBLE);
				valueView.setText("" + counter);
			}
		} else if (type == 4){
			valueView.setVisibility(View.VISIBLE);
			float balance = ServiceLocator.getStore().balance;
			// Balances under 1000, negative ones included, pass isSmall as true. For example,
			// 999.5 gives true and 1000.0 gives false.
			boolean isSmall = balance < 1000.0F;
			valueView.setText(FormatUtils.formatMoneyWithPrefix(ServiceLocator.getContext(), "", FormatUtils.scaleToCentsOrUnits(balance, isSmall)));
			valueView.setBackgroundColor(0);
			// A balance of zero or more uses the theme's good colour, and a negative balance uses
			// its danger colour.
			int colorId = balance >= 0.0F ? ServiceLocator.getStorage().pickByTheme(R.color.text_good, R.color.night_text_good) : ServiceLocator.getStorage().pickByTheme(R.color.text_danger, R.color.night_text_danger);
			valueView.setTextColor(getColor(colorId));
			// Both dimensions are set to wrap content, so the amount sets the badge size whatever
			// size the layout gave it.
			ViewGroup.LayoutParams params = valueView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			valueView.setLayoutParams(params);
		} else {
			valueView.setVisibility(View.GONE);
		}

		lmenuList.addView(row);
	}

	void addNewVersionRow(LinearLayout lmenuList)
	{
		LayoutInflater inflater = LayoutInflater.from(lmenuList.getContext());
		final View row = inflater.inflate(R.layout.navigation_drawer_newversion, lmenuList, false);
		TextView versionView = (TextView) row.findViewById(R.id.nd_newversion_version);
		versionView.setText(UpdateHelper.latestVersion);
		row.setOnClickListener(new NavigationDrawerNewVersionListener(this));
		lmenuList.addView(row);
	}

	final void selectItem(int position)
	{
		onBeforeSelect();
		// The position is stored before navigating so that the closing createMenu highlights the
		// new row.
		selectedPosition = position;
		getWorkActivity().closeLMenu();
		// A position with no case here opens nothing, but the menu is still rebuilt.
		switch (position) {
			case 1:
				getWorkActivity().showHome(false);
				break;
			case 2:
				getWorkActivity().showOrdersTabs(1);
				break;

			case 3:
				getWorkActivity().showSetTariff(1);
				break;
			case 9:
				getWorkActivity().showOptions();
				break;
			case 8:
				getWorkActivity().showSupport();
				break;
			case 7:
				getWorkActivity().exitApp();
				break;
			case 6:
				getWorkActivity().showDriverSettings();
				break;
			case 4:
				getWorkActivity().showMoney();
				break;
			case 32:
				getWorkActivity().showPushNews(1);
				break;
			case 12:
				ANews.start(getWorkActivity());
				break;
			case 44:
				getWorkActivity().showCrashList();
				break;
		}
		createMenu();
	}

	private void onBeforeSelect() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// This key must match the one read in onCreate.
		outState.putInt("selected_navigation_drawer_position", selectedPosition);
	}

	/**
	 * shiftStatus 1 shows online. -1 and any unlisted value show offline. 3 and 5 keep the starting
	 * colour.
	 */
	public void updateStatusHeader(Activity activity)
	{
		String status = "";
		int statusColor = 0xffdeae5b;
		DriverState driver = ServiceLocator.getStore();
		switch (driver.shiftStatus) {
			case 1:
				status = activity.getString(R.string.driver_status_on_line);
				statusColor = 0xde63dc20;
				break;
			case -1:
				status = activity.getString(R.string.driver_status_not_on_line);
				statusColor = 0xffc65555;
				break;
			case 3:
				status = activity.getString(R.string.driver_status_broken);
				break;
			case 5:
				status = activity.getString(R.string.driver_status_diner);
				break;
			default:
				status = activity.getString(R.string.driver_status_not_on_line);
				statusColor = 0xffc65555;
				break;
		}
		lmenuStatus.setText(status);
		lmenuStatus.setTextColor(statusColor);
		// The id line shows driver.callSign, with null shown as empty.
		String driverId = driver.callSign;
		if (driverId == null) driverId = "";
		lmenuId.setText(driverId);
	}

	//-----------------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------- bus ----------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------------------

	@Subscribe
	public void onBusOrdersListChanged(BusOrdersListChanged event)
	{
		createMenu();
	}

	@Subscribe
	public void onBusWorkScreenChanged(BusWorkScreenChanged event)
	{
		// Screens opened elsewhere report their type here. Only the highlight moves; nothing new
		// is shown.
		selectedPosition = event.position;
		createMenu();
	}

	@Subscribe
	public void onBusDriverInfoChanged(BusDriverInfoChanged event)
	{
		// Both parts are refreshed because shift status drives the header text and also whether
		// the plan row appears.
		updateStatusHeader(getActivity());
		createMenu();
	}

	@Subscribe
	public void onBusNewVersionAvailable(BusNewVersionAvailable event)
	{
		createMenu();
	}

	@Subscribe
	public void onBusDriverBalanceChanged(BusDriverBalanceChanged event)
	{
		createMenu();
	}
}
