/*
 * A compact toolbar with a menu button, a call button and a status view. Construction inflates and
 * binds the layout and, when XML attributes are given, applies the layout type as padding. setup
 * registers on the app bus, tints both buttons by theme and starts the status view unless the
 * isStatusViewBig resource is true; detach reverses this. Taps only post hamburger or options
 * events on the bus.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AttrIds;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class ToolbarV2 extends FrameLayout {

	@InjectView(R.id.status_view)
	StatusView statusView;
	
	@InjectView(R.id.work_open_slide_menu)
	ImageView workOpenLMenu;
	
	@InjectView(R.id.home_call)
	ImageView homeCall;
	
	/**
	 * Records whether setup started the status view, so detach stops it only in that case and only
	 * once.
	 */
	private boolean statusShown = false;
	
	/**
	 * Without an AttributeSet there is nothing to apply, so the layout-type padding is available
	 * only through the XML constructors.
	 */
	public ToolbarV2(Context context) {
		super(context);
		initView();
	}

	public ToolbarV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		applyAttributes(context, attrs);
	}

	public ToolbarV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		applyAttributes(context, attrs);
	}
	
	private void initView(){
		inflate(getContext(), R.layout.work_tabbar_v2, this);
		ButterKnife.inject(this);
	}
	
	private void updateColors() {
		int color = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.bg_white);
		UiUtils.tintImage(workOpenLMenu, color);
		UiUtils.tintImage(homeCall, color);
	}
	
	private int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 16 dp at density 2.625 gives 42.0 + 0.5 = 42.5, which the
		// cast turns into 42; at density 1.5 it gives 24.
		return (int)(dp * density + 0.5);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.toolbarV2Attrs);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            final int attr = a.getIndex(i);
            switch (attr) {
                // attribute index 0 holds the layout type
                case 0:
                    String type = a.getString(attr);
                    // Only "phoneBigLand" changes anything: both buttons get 16 dp padding on
                    // every side, and any other value keeps the layout's padding.
                    if ("phoneBigLand".equals(type)) {
                    	workOpenLMenu.setPadding(dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16));
                    	homeCall.setPadding(dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16));
                    }
                    break;
            }
        }
        // The TypedArray goes back to the system here and must not be read after this line.
        a.recycle();
	}
	
	public void setup(boolean hideMenu, String headerText){
		App.getBus().register(this);
		refresh(hideMenu, headerText);
		// When the isStatusViewBig resource is true, the status view stays hidden and is not
		// started.
		if (!getResources().getBoolean(R.bool.isStatusViewBig)) {
			statusView.start();
			statusView.setVisibility(View.VISIBLE);
			statusShown = true;
		} else statusView.setVisibility(View.GONE);
	}
	
	private void refresh(boolean backMode, String title) {
		updateColors();
	}
	
	@OnClick(R.id.work_open_slide_menu)
	public void onMenuClick() {
		App.getBus().post(new BusOnHamburgerPressed());
	}
	
	@OnClick(R.id.home_call)
	public void onOptionsClick() {
		App.getBus().post(new BusOnOptionButtonPressed());
	}
	
	public void detach(){
		App.getBus().unregister(this);
		if (statusShown) {
			statusShown = false;
			statusView.stop();
			statusView.setVisibility(View.GONE);
		}	
	}	
}
