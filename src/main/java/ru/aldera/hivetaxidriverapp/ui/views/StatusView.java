package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;
import ru.aldera.hivetaxidriverapp.orders.DriverState;

/**
 * The driver's shift status and call sign in the toolbar. Between start and stop it follows the
 * shift on the bus; a tap opens or closes the shift popup of the home screen.
 */
public class StatusView extends AppCompatTextView {

	private boolean started = false;

	public StatusView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public StatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);
	}

	public void start() {
		if (!started) {
			started = true;
			App.getBus().register(this);
		}
		setOnClickListener(new StatusViewClickListener(this));
		refresh();
	}

	public void stop() {
		if (started) {
			started = false;
			App.getBus().unregister(this);
		}
		setOnClickListener(null);
	}

	public void onStatusClick() {
		App.getBus().post(new BusWorkPopup());
	}

	/**
	 * The toolbar takes the theme's background (the drawer is always dark), so the online and break
	 * colours follow the theme.
	 */
	void refresh() {
		showStatus(this,
				getResources().getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_good, R.color.night_text_good)),
				getResources().getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_extra, R.color.night_text_extra)));
	}

	/**
	 * Same texts as the drawer header: 1 online, 3 broken down, 5 on break, anything else offline;
	 * the call sign follows. Offline is always red; break and broken down take otherColor.
	 */
	static void showStatus(TextView view, int onlineColor, int otherColor) {
		DriverState driver = ServiceLocator.getStore();
		String status;
		int color = otherColor;
		switch (driver.shiftStatus) {
			case 1:
				status = view.getContext().getString(R.string.driver_status_on_line);
				color = onlineColor;
				break;
			case 3:
				status = view.getContext().getString(R.string.driver_status_broken);
				break;
			case 5:
				status = view.getContext().getString(R.string.driver_status_diner);
				break;
			default:
				status = view.getContext().getString(R.string.driver_status_not_on_line);
				color = 0xffc65555;
				break;
		}
		view.setText(driver.callSign == null ? status : status + " " + driver.callSign);
		view.setTextColor(color);
	}

	@Subscribe
	public void onBusShiftStatusChanged(BusShiftStatusChanged e) {
		refresh();
	}

	@Subscribe
	public void onBusDriverInfoChanged(BusDriverInfoChanged e) {
		refresh();
	}
}
