/*
 * A toolbar view that inflates its layout, binds its children through ButterKnife and keeps the
 * header, GPS, connection, update-alarm and taxi stand indicators in step with app state. setup
 * registers the view on the app's Otto bus and fills the header; from then on, bus events call the
 * matching update methods, and detach unregisters it. Button taps go the other way: they post bus
 * events (back or hamburger, options, order for navigation) instead of acting directly. backMode,
 * set in updateHeader, decides what the menu button shows and posts, and orderId picks the order
 * sent to navigation.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;
import ru.aldera.hivetaxidriverapp.network.WSConnector;

public class ToolbarV1 extends FrameLayout {

	/**
	 * Every constructor inflates and binds through initView, so the bound fields are filled as
	 * soon as construction returns.
	 */
	public ToolbarV1(Context context) {
		super(context);
		initView();
	}

	public ToolbarV1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ToolbarV1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@InjectView(R.id.work_header)
	public TextView workHeader;
	
	@InjectView(R.id.toolbar_stand_queue)
	public TextView vStandQueue;
	
	@InjectView(R.id.toolbar_stand_baloon)
	public View vStandBaloon;
	
	@InjectView(R.id.toolbar_stand_total)
	public TextView vStandTotal;
	
	@InjectView(R.id.toolbar_stand_name)
	public TextView vStandName;
	
	@InjectView(R.id.toolbar_stand_placement)
	public View vStandPlacement;

	@InjectView(R.id.work_header_up)
	TextView workHeaderUp;

	@InjectView(R.id.io_pre_time)
	TextView ioPreTime;

	@InjectView(R.id.layot_gps_info)
	LinearLayout layotGpsInfo;

	@InjectView(R.id.i_gps_state_value)
	TextView iGpsStateValue;

	@InjectView(R.id.work_open_slide_menu_alarm)
	View menuAlarm;

	@InjectView(R.id.work_open_slide_menu)
	ImageView openMenuButton;

	@InjectView(R.id.order_info_navi)
	ImageView orderInfoNavi;

	@InjectView(R.id.work_lmenu_button)
	View workLMenuButton;

	@InjectView(R.id.work_open_options_button)
	ImageView workRMenuButton;

	@InjectView(R.id.layot_connect_info)
	LinearLayout connectInfo;
	
	@InjectView(R.id.work_tabbar_body)
	LinearLayout tabbarBody;
	
	@InjectView(R.id.prelum_cont)
	FrameLayout prelumCont;
	
	@InjectView(R.id.work_tabbar_stat_indicators)
	View vStatIndicators;
	
	@InjectView(R.id.work_tabbar_stat_sms)
	ImageView vStatSms;
	
	@InjectView(R.id.work_tabbar_stat_call)
	ImageView vStatCall;
	
	@InjectView(R.id.ic_parking)
	ImageView icParking;
	
	@InjectView(R.id.v_1)
	View v1;
	
	@InjectView(R.id.v_2)
	View v2;
	
	/**
	 * Read only by onNaviClick; nothing in this class assigns it, so callers set it before the
	 * navigation button is used.
	 */
	public long orderId;
	/**
	 * When true, the menu button shows the theme's back icon and posts BusOnBackPressed instead of
	 * BusOnHamburgerPressed.
	 */
	boolean backMode;
	
	public void showOptionsButton() {
		workRMenuButton.setVisibility(VISIBLE);
	}
	
	public void hideOptionsButton() {
		workRMenuButton.setVisibility(GONE);
	}

	private void initView(){
		// The layout must be inflated into this FrameLayout before injection, because ButterKnife
		// searches this view's children for the ids.
		inflate(getContext(), R.layout.work_tabbar, this);
		ButterKnife.inject(this);
	}
	
	public void setup(boolean hideMenu, String headerText){
		// Registration lets the @Subscribe methods below receive GPS, connection, version and
		// stand events; detach has to undo it.
		App.getBus().register(this);
		updateHeader(hideMenu, headerText);
	}
	
	public void updateHeader(boolean backMode, String title) {
		workHeader.setText(title);
		// Each header update re-reads the current state, because events posted before setup
		// registered the view never reached it.
		updateGpsState();
		updateConnectionInfo();
		updateAlarmVisibility();
		// backMode is stored here so that onMenuButtonClick later posts the event that matches the
		// icon chosen below.
		this.backMode = backMode;
		updateMenuColor();
		if (!backMode) openMenuButton.setImageResource(R.drawable.ic_drawer);
		else openMenuButton.setImageResource(ServiceLocator.getStorage().pickByTheme(R.drawable.back_day, R.drawable.back_night));
	}

	public void setHeaderText(CharSequence text) {
		workHeader.setText(text);
	}

	public void setHeaderTextSize(float size) {
		workHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setHeaderTextColor(int color) {
		workHeader.setTextColor(color);
	}

	public void setHeaderTypeface(Typeface typeface) {
		workHeader.setTypeface(typeface);
	}

	public void setHeaderGravity(int gravity) {
		workHeader.setGravity(gravity);
	}

	public void setHeaderTextResource(int text) {
		workHeader.setText(text);
	}

	public void setHeaderUpTextColor(int color) {
		workHeaderUp.setTextColor(color);
	}

	public void setHeaderUpGravity(int gravity) {
		workHeaderUp.setGravity(gravity);
	}

	public void setHeaderUpTextResource(int text) {
		// Setting secondary text also makes that header visible; this class never hides it again.
		workHeaderUp.setText(text);
		workHeaderUp.setVisibility(View.VISIBLE);
	}

	public void setHeaderUpText(String text) {
		workHeaderUp.setText(text);
		workHeaderUp.setVisibility(View.VISIBLE);
	}
	
	public void showOrderNavi() {
		orderInfoNavi.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.order_info_navi)
	public void onNaviClick() {
		// The order found for orderId is posted as-is for whichever subscriber handles navigation.
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
		App.getBus().post(new BusOrderForNavi(order));
	}
	
	public void showStatIndicators() {
		vStatIndicators.setVisibility(View.VISIBLE);
	}
	
	public void setSmsIcon(int id) {
		vStatSms.setImageResource(id);
	}
	
	public void setCallIcon(int id) {
		vStatCall.setImageResource(id);
	}

	public void detach(){
		App.getBus().unregister(this);
	}

	private void updateGpsState(){
		boolean isGpsLost;
		Location lastLocation = App.instance.getLocationTracker().location;
		// GPS counts as lost when there is no location, when the latitude is exactly 0, or when
		// the reported accuracy is 100 m or worse; e.g. accuracy 99 keeps the banner hidden, while
		// 100 shows it.
		if ((lastLocation == null) || (lastLocation.getLatitude() == 0)) isGpsLost = true;
		else
			// threshold is twice the tracker's 50 m accuracy constant
			isGpsLost = (lastLocation.getAccuracy() >= (50f * 2f));
		if (isGpsLost) {
			layotGpsInfo.setVisibility(View.VISIBLE);
			layotGpsInfo.setBackgroundResource(R.color.bg_danger);
			iGpsStateValue.setText(R.string.no_connection_with_satellites);
		} else {
			layotGpsInfo.setVisibility(View.GONE);
		}	
	}
	
	public void updateMenuColor() {
		// Tints the options icon with whichever of the two color ids pickByTheme picks for the
		// current theme.
		int color = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.bg_blue);
		UiUtils.tintImage(workRMenuButton, color);
	}
	
	public void setTabbarBackground(int id) {
		tabbarBody.setBackgroundResource(id);
		// The header text and both icons are forced to white; a later updateHeader re-tints the
		// options icon by theme, replacing that white.
		workHeader.setTextColor(UiUtils.getColorById(R.color.text_white));
		UiUtils.tintImage(openMenuButton, R.color.text_white);
		UiUtils.tintImage(workRMenuButton, R.color.text_white);
	}

	@Subscribe
	public void onBusGPSLocation(BusGPSLocation e){
		updateGpsState();
	}

	@Subscribe
	public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
		updateConnectionInfo();
	}

	void updateConnectionInfo() {
		// Any state other than STATE_READY shows the connection banner and posts BusHideProgress,
		// once per call, including on every header update while not ready.
		int state = ServiceLocator.getWsConnector().connectionState;
		// state 5 means the connection is fully established
		if (state != WSConnector.STATE_READY) {
			App.getBus().post(new BusHideProgress());
			connectInfo.setVisibility(View.VISIBLE);
		} else connectInfo.setVisibility(View.GONE);
	}

	@Subscribe
	public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
		updateAlarmVisibility();
	}
	
	void updateAlarmVisibility() {
		// The alarm dot on the menu button appears whenever UpdateHelper holds a non-null
		// latestVersion.
		menuAlarm.setVisibility(UpdateHelper.latestVersion == null ? View.GONE : View.VISIBLE);
	}
	
	@OnClick(R.id.work_open_slide_menu)
	public void onMenuButtonClick() {
		if (backMode) App.getBus().post(new BusOnBackPressed());
		else App.getBus().post(new BusOnHamburgerPressed());
	}
	
	@OnClick(R.id.work_open_options_button)
	public void onOptionsButtonClick() {
		App.getBus().post(new BusOnOptionButtonPressed());
	}
	
	public void showPrelum(long id) {
		// The container is shown for any order, but the time text changes only for preorders. The
		// short label is used when present, otherwise the long label; with both null, the previous
		// text stays.
		TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(id);
		prelumCont.setVisibility(View.VISIBLE);
		if (order.preorder) {
			String shortTime = order.shortTimeLabel;
			String longTime = order.longTimeLabel;
			if (shortTime != null) ioPreTime.setText(shortTime);
			else if (longTime != null) ioPreTime.setText(longTime);
		}
	}
	
	/**
	 * A stand is shown only when shiftStatus is 1 and either there is no active order or the
	 * setting allows showing it during an order.
	 */
	boolean isStandActive() {
		boolean isActive = (ServiceLocator.getStore().shiftStatus == 1) && 
				(ServiceLocator.getStore().orderList.countByGroup(2) == 0 || 
				ServiceLocator.getStorage().isStandsWithOrdersAllowed());
		return isActive;
	}
	
	public void updateStandInfo() {
		// The stand panel and the plain header replace each other, so only one of them is visible
		// after this call.
		if (!isStandActive()) {
			vStandPlacement.setVisibility(View.GONE);
			workHeader.setVisibility(View.VISIBLE);
		}
		 else {
			 vStandPlacement.setVisibility(View.VISIBLE);
			 workHeader.setVisibility(View.GONE);
			 vStandName.setText(ServiceLocator.getStore().standPosition.name);
			 // Position and queue size sit in two views; e.g. position 3 and queueSize 7 show as
			 // "3" and " | 7", reading "3 | 7".
			 vStandQueue.setText("" + ServiceLocator.getStore().standPosition.position);
			 vStandTotal.setText(" | " + ServiceLocator.getStore().standPosition.queueSize);
			 // -1 is the placeholder stand id
			 boolean isInBaloon = ServiceLocator.getStore().standPosition.id == -1L;
			 // The balloon is hidden exactly when the id is -1, and v1 and v2 are switched
			 // opposite each other, so one of the two is visible.
			 vStandBaloon.setVisibility(isInBaloon ? View.GONE : View.VISIBLE);
			 if (isInBaloon) {
				 v1.setVisibility(View.VISIBLE);
				 v2.setVisibility(View.GONE);
			 } else {
				 v1.setVisibility(View.GONE);
				 v2.setVisibility(View.VISIBLE);
			 }
		 }
		 
	}
	
	@Subscribe
	public void onBusStandsPositionChanged(BusStandsPositionChanged e) {
		updateStandInfo();
	}
}
