/*
 * Shows the driver's orders as three tabs in a ViewPager, with a radar header over the first tab
 * and an offline button shown while the stored shift status is -1. onActivityCreated builds the
 * pager, moves it to a position near 500000 and calls updateTabs. updateTabs maps the pager
 * position modulo 3 to a tab, highlights that tab, and either rebuilds or hides the radar header.
 * Otto bus events refresh the offline button, the tab counters and the toolbar stand info. The tab
 * click handlers jump the pager to fixed positions whose remainders pick the matching tab.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;
import ru.aldera.hivetaxidriverapp.orders.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.OptionsData;

public class FOrdersTabs extends ArgsFragment {


    @InjectView(R.id.orders_tabs_viewpager)
    ViewPager mViewPager;

    @InjectView(R.id.order_tabs_toolbar)
    ToolbarV1 vToolbar;
    /**
     * Created in onActivityCreated rather than injected, so the injector's reset leaves it
     * untouched.
     */
    OrdersPagerAdapter pagerAdapter;

    @InjectView(R.id.radar_switcher)
    DefSwitch switcher;
    @InjectView(R.id.radar_header)
    LinearLayout radarHeader;
    @InjectView(R.id.radar_text_statys_info)
    TextView radarTextStatysInfo;
    @InjectView(R.id.radar_cost_statys_info)
    TextView radarCostStatysInfo;
    @InjectView(R.id.radar_km_info)
    TextView radarKmInfo;
    @InjectView(R.id.radar_km)
    TextView radarKm;
    @InjectView(R.id.radar_currency_string)
    TextView radarCurrencyString;
    @InjectView(R.id.radar_prefix_info)
    View radarPrefixInfo;


    @InjectView(R.id.button_driver_offline)
    LinearLayout buttonDriverOffline;

    @InjectViews({R.id.order_tabs_indicator1, R.id.order_tabs_indicator2, R.id.order_tabs_indicator3})
    View[] tabIndictors;
    @InjectViews({R.id.order_tabs_name1, R.id.order_tabs_name2, R.id.order_tabs_name3})
    TextView[] tabNames;

    /**
     * Reassigned from the store each time updateRadar runs; only updateRadar reads it.
     */
    RadarSettingsStore radarSource;

    /**
     * Stores orderType in the arguments. onActivityCreated adds it to 500000 to choose the
     * starting page, and uses 1 when it is missing.
     */
    public static ArgsFragment newInstance(int orderType) {
        return new FOrdersTabs().withInt("orderType", orderType).withViewId(R.layout.f_orders_tabbed);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attachToolbarV1(vToolbar, false, getString(R.string.menu_orders));

        // The button is visible only while shiftStatus equals -1. Both bus handlers below repeat
        // this same check, so the button follows later changes.
        buttonDriverOffline.setVisibility(-1 == ServiceLocator.getStore().shiftStatus ? View.VISIBLE : View.GONE);

        pagerAdapter = new OrdersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With the default orderType 1 the position is 500001, and 500001 % 3 is 0, so the first
        // tab opens with its radar header. orderType 2 gives remainder 1, and orderType 3 gives
        // remainder 2.
        mViewPager.setCurrentItem(500000 + getArguments().getInt("orderType", 1), false);
        mViewPager.addOnPageChangeListener(new OrdersTabsPageListener(this));
        // updateTabs reads the current item, so it must run after setCurrentItem.
        updateTabs();

        vToolbar.updateStandInfo();
        vToolbar.vStandPlacement.setOnClickListener(new OrdersTabsServiceClick(this));

    }

    @Subscribe
    public void onBusIsStartOrdersViewApply(BusIsStartOrdersViewApply i) {
    }


    /**
     * Reads shiftStatus from the store, not from the event object.
     */
    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged bus) {
        buttonDriverOffline.setVisibility(-1 == ServiceLocator.getStore().shiftStatus ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged bus) {
        buttonDriverOffline.setVisibility(-1 == ServiceLocator.getStore().shiftStatus ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.button_driver_offline)
    public void setDriverOffline() {
        getWorkActivity().showWorkHome();
    }

    /**
     * Rebuilds the radar header from freshly loaded settings. It first hides every optional part,
     * then shows the cost parts if the active template has fastMode and the distance parts if it
     * has soundOn, so nothing stays visible from an earlier call. When both flags are set, both
     * groups appear.
     */
    public void updateRadar() {
        radarHeader.setVisibility(View.VISIBLE);
        radarSource = ServiceLocator.getStore().radarSettings;

        RadarSettings radarSettings = radarSource.loadRadarSettings();

        radarCurrencyString.setVisibility(View.GONE);
        radarCostStatysInfo.setVisibility(View.GONE);
        radarKmInfo.setVisibility(View.GONE);
        radarKm.setVisibility(View.GONE);
        radarPrefixInfo.setVisibility(View.GONE);

        OptionsData activeRadarSettings = pickActiveRadarItem(radarSettings);

        // pickByTheme returns the day or night resource id, and getColor turns that id into a
        // color. The same disabled color is passed on to RadarToggleClick.
        int cBackground = ServiceLocator.getStorage().pickByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night);
        int bgColor = getColor(cBackground);

        if(activeRadarSettings.fastMode) {
            radarCostStatysInfo.setVisibility(View.VISIBLE);
            radarPrefixInfo.setVisibility(View.VISIBLE);
            // count is cast to float before rounding. Concatenating the result to an empty string
            // gives its text form.
            String txt =""+ FormatUtils.toRoundedBigDecimal((float) activeRadarSettings.count);
            radarCurrencyString.setVisibility(View.VISIBLE);
            radarCostStatysInfo.setText(txt);
        }
        if(activeRadarSettings.soundOn){
            radarKmInfo.setText(FormatUtils.formatFloatPlain(activeRadarSettings.ratio));
            radarKm.setVisibility(View.VISIBLE);
            radarKmInfo.setVisibility(View.VISIBLE);
        }

        switcher.setEnabled(true);
        // The branch below reads switcher.checked, so it must come after setChecked.
        switcher.setChecked(radarSettings.radarEnabled);
        if(!switcher.checked) {
            radarTextStatysInfo.setText(R.string.radar_of);
            radarHeader.setBackgroundColor(bgColor);
        } else {
            radarTextStatysInfo.setText(R.string.radar_on);
            int color = ServiceLocator.getStorage().pickByTheme(R.color.bg_blue, R.color.bg_radar_night);
            radarHeader.setBackgroundColor(getColor(color));

        }
        // Every call replaces the previous listener with a new one that carries this settings
        // object and the disabled color.
        switcher.setOnClickListener(new RadarToggleClick(this, radarSettings, bgColor));

    }


    /**
     * With autoStart flags false, true, true, the third template is chosen. If no template has the
     * flag, the first template is chosen and its autoStart is set to true, which changes the
     * loaded settings object. templates must contain at least one item for get(0) to succeed.
     */
    private OptionsData pickActiveRadarItem(RadarSettings radarSettings){
        OptionsData activeStartData = null;
        // the last auto-start template wins
        for (OptionsData item : radarSettings.templates) {
            if(item.autoStart) {
                activeStartData=item;
            }
        }
        if(activeStartData==null) {
            activeStartData = radarSettings.templates.get(0);
            activeStartData.autoStart = true;
        }
        return activeStartData;
    }

    @OnClick(R.id.radar_settings)
    public void onShowSettingsRadar() {
        getWorkActivity().showRadar();
    }
    void updateTabs() {

        // pager positions cycle through the three tabs
        int pagerPos = mViewPager.getCurrentItem() % 3;
        // Only the first tab shows the radar header; the other two hide it.
        if(pagerPos==0) {
            updateRadar();
        }else{
            hideRadarHeader();
        }

        // The indicator, text color and icon all follow pagerPos, so exactly one tab appears
        // selected.
        tabIndictors[0].setVisibility(pagerPos == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[1].setVisibility(pagerPos == 1 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[2].setVisibility(pagerPos == 2 ? View.VISIBLE : View.INVISIBLE);
        int cInactive = ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary);
        int cActive = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main);
        tabNames[0].setTextColor(getColor(pagerPos == 0 ? cActive : cInactive));
        tabNames[1].setTextColor(getColor(pagerPos == 1 ? cActive : cInactive));
        tabNames[2].setTextColor(getColor(pagerPos == 2 ? cActive : cInactive));

        tabNames[0].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), pagerPos == 0 ?
                R.drawable.orders_bar_current_selected : R.drawable.orders_bar_current_normal), null, null, null);
        tabNames[1].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), pagerPos == 1 ?
                R.drawable.orders_bar_preorder_selected : R.drawable.orders_bar_preorder_normal), null, null, null);
        tabNames[2].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), pagerPos == 2 ?
                R.drawable.orders_bar_my_selected : R.drawable.orders_bar_my_normal), null, null, null);
    }

    private void hideRadarHeader() {
        radarHeader.setVisibility(View.GONE);
    }

    /**
     * Replaces each tab's text with the order count for group 0, 1 or 2, in tab order. Runs on
     * resume and whenever the orders list changes.
     */
    void updateTabCounters() {
        tabNames[0].setText("" + ServiceLocator.getStore().orderList.countByGroup(0));
        tabNames[1].setText("" + ServiceLocator.getStore().orderList.countByGroup(1));
        tabNames[2].setText("" + ServiceLocator.getStore().orderList.countByGroup(2));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabCounters();
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged i) {
        updateTabCounters();
    }

    /**
     * Otto chooses a handler by its parameter type, so this overload receives
     * BusOrdersDischargingChanged even though it shares a name with the orders-list handler.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersDischargingChanged i) {
        vToolbar.updateStandInfo();
    }

    /**
     * 500001 % 3 is 0, so this selects the first tab. The 500002 and 500003 below give remainders
     * 1 and 2.
     */
    @OnClick(R.id.order_tabs_1)
    public void onTab1Clicked() {
        mViewPager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.order_tabs_2)
    public void onTab2Clicked() {
        mViewPager.setCurrentItem(500002, false);
    }

    @OnClick(R.id.order_tabs_3)
    public void onTab3Clicked() {
        mViewPager.setCurrentItem(500003, false);
    }

}
