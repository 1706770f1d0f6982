package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;

/**
 * The tablet variant of StatusView on the home screen, with a larger text. Between startUpdates
 * and stopUpdates it follows the shift on the bus; a tap opens or closes the shift popup.
 */
public class StatusViewBig extends AppCompatTextView {

	private boolean started = false;

	public StatusViewBig(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	}

	public StatusViewBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	}

	public StatusViewBig(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	}

	public void startUpdates() {
		if (!started) {
			started = true;
			App.getBus().register(this);
		}
		setOnClickListener(new StatusViewBigClickListener(this));
		refresh();
	}

	public void stopUpdates() {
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
	 * Same texts and colours as the drawer header (StatusView.showStatus).
	 */
	void refresh() {
		StatusView.showStatus(this, 0xde63dc20, 0xffdeae5b);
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
