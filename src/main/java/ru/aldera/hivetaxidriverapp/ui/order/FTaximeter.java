/*
 * Runs the on-screen taximeter for one order: a three-page ViewPager plus a row of buttons for
 * discharging, navigation, calls, the "other" menu and finishing. The order id and an optional
 * finish flag come from the fragment arguments; onCreateView picks the portrait or landscape
 * layout, and onActivityCreated wires the pager, toolbar and buttons. Each handler looks the order
 * up again by id in the shared store, so a removed order makes most of them return early.
 * Finishing goes through OrderAddressPresenter, with this fragment as the listener. onUnavailable
 * turns discharging off and sends a re-estimate, and the BusOrderReestimated reply opens the
 * finish screen.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class FTaximeter extends ArgsFragment implements OrderResultListener {

    /**
     * Without the finish flag, onCreate reads false as the default.
     */
    public static ArgsFragment newInstance(long orderId) {
        return new FTaximeter().withLong(EXTRA_ORDER_ID, orderId);
    }

    /**
     * With finishRequested true, onActivityCreated starts the finish flow right away, before the
     * pager is set up.
     */
    public static ArgsFragment newInstance(long orderId, boolean finishRequested) {
        return new FTaximeter().withLong(EXTRA_ORDER_ID, orderId).withBoolean(EXTRA_ORDER_END_ACTION, finishRequested);
    }

    public static final String EXTRA_ORDER_END_ACTION = "isFinish";
    /**
     * Index of the "other" page. In portrait it is a full pager page, while in landscape
     * onOtherClicked shows the workOtherLand overlay instead.
     */
    private static final int OTHER_PAGE = 2;
    private static final String EXTRA_ORDER_ID = "id";
    private OrderPagerAdapter2 pagerAdapter;
    private long orderId;
    private boolean finishRequested = false;
    /**
     * Cached once in onCreateView and used afterwards to choose between pager and overlay
     * behaviour.
     */
    private boolean landscape;

    @InjectView(R.id.taxi_toolbar)
    ToolbarV1 toolbar;

    @InjectView(R.id.taxi_tabs_viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tt_other_icon)
    ImageView otherIcon;
    @InjectView(R.id.tt_button_exempt_icon)
    ImageView ttButtonExemptIcon;
    @InjectView(R.id.tt_button_exempt_value)
    TextView ttButtonExemptValue;
    @InjectView(R.id.tt_button_other)
    FrameLayout buttonOther;
    @InjectView(R.id.tt_work_call)
    FrameLayout workCall;
    @InjectView(R.id.tt_work_other_land)
    FrameLayout workOtherLand;


    @InjectView(R.id.tt_button_exempt)
    FrameLayout buttonExempt;
    @InjectView(R.id.heder_menu)
    FrameLayout hederMenu;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Must be set before onActivityCreated, because the pager adapter, the toolbar and the
        // page logic all read it.
        landscape = ServiceLocator.isLandscape();
        View rootView = layoutInflater.inflate(landscape ? R.layout.f_taximeter_landscape : R.layout.f_taximeter_portrait, viewGroup, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the argument is absent, getLong returns 0, and onCallClient treats orderId 0 as "no
        // order".
        orderId = getArguments().getLong(EXTRA_ORDER_ID);
        finishRequested = getArguments().getBoolean(EXTRA_ORDER_END_ACTION, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (finishRequested) {
            // This runs before the views below are configured, so it depends only on orderId.
            onFinishClicked();
        }
        if (landscape) {
            toolbar.hideOptionsButton();
        }
        // updateExemptButton runs first, and then updateExemptIcon may overwrite its colours with
        // the disabled ones. The same order is used in onBusOrdersDischargingChanged.
        updateExemptButton();
        resumeActiveOrder();
        getWorkActivity().closeRMenu();
        // Child fragment manager, so the page fragments belong to this fragment.
        pagerAdapter = new OrderPagerAdapter2(getChildFragmentManager(), orderId, landscape);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new TaximeterPageChangeListener(this));
        // updatePageState, called next, writes headers through the inherited toolbarV1 field.
        attachToolbarV1(toolbar, false, "");
        updatePageState();
        // The page is set again without animation after the listener and state update have run.
        mViewPager.setCurrentItem(0, false);
        updateExemptIcon();
    }

    /**
     * Dims the icon and label only when driver plans are enabled and no activation info is stored.
     * It never restores normal colours, so a refresh depends on updateExemptButton running before
     * it.
     */
    private void updateExemptIcon() {
        WS_ActivationInfo activationInfo = ServiceLocator.getStore().activationInfo;
        if (ServiceLocator.getStore().config.isDriverPlansEnabled() && activationInfo == null) {
            int color = ServiceLocator.getStorage().pickByTheme(R.color.disabled_text_day, R.color.disabled_text_night);
            UiUtils.tintImage(ttButtonExemptIcon, color);
            ttButtonExemptValue.setTextColor(getColor(color));
        }
    }

    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event) {
        updateExemptIcon();
    }


    @Override
    public void onPause() {
        super.onPause();
        getWorkActivity().closeRMenu();
    }

    private void resumeActiveOrder() {
        final TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // The info fragment is removed for any status other than 4, and also left alone when the
        // order is not found.
        if (order != null && order.status != 4) {
            getWorkActivity().removeInfoFragment();
        }
    }


    /**
     * Resets the button background to the theme colour and then lets OTHER_PAGE override it with
     * bg_extra. For example, in portrait on page 2 the header menu is GONE and the options button
     * is hidden, while on page 0 both are shown.
     */
    void updatePageState() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // Returns before touching any view, so a removed order leaves the previous page state in
        // place.
        if (order == null) return;
        buttonOther.setBackgroundResource(ServiceLocator.getStorage().pickByTheme(R.color.bg_main, R.color.night_bg_main));
        hederMenu.setVisibility(landscape == false && mViewPager.getCurrentItem() == OTHER_PAGE ? View.GONE : View.VISIBLE);
        if (landscape == false && mViewPager.getCurrentItem() == OTHER_PAGE)
            toolbar.hideOptionsButton();
        else toolbar.showOptionsButton();
        switch (mViewPager.getCurrentItem()) {
            case 0:
                toolbarV1.updateHeader(false, getString(R.string.taximeter));
                // Preorders also get a blue tab bar and the prelum view for this order.
                if (order.preorder) {
                    Log.d("io_button_buy", "hasPreorderTime = " + order.shortTimeLabel);
                    toolbar.setTabbarBackground(R.color.bg_blue);
                    toolbar.showPrelum(orderId);
                }
                break;
            case 1:
                toolbarV1.updateHeader(true, getString(R.string.tt_order_info));
                break;
            case OTHER_PAGE:
                buttonOther.setBackgroundResource(R.color.bg_extra);
                toolbarV1.updateHeader(true, getString(R.string.tt_title_order_other));
                break;
        }
    }

    @OnClick(R.id.tt_button_exempt)
    public void onExemptClicked() {
        WS_ActivationInfo activationInfo = ServiceLocator.getStore().activationInfo;
        // Same condition that makes updateExemptIcon dim the button, so clicks on a dimmed button
        // do nothing.
        boolean disabledByMissingPlans = ServiceLocator.getStore().config.isDriverPlansEnabled() && activationInfo == null;
        if (disabledByMissingPlans == false) {
            toggleOrdersDischarging();
        }
    }

    @OnClick(R.id.tt_button_navi)
    public void onNaviClicked() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // Posted even when the order is not found, so the event may carry null.
        App.getBus().post(new BusOrderForNavi(order));
    }


    @OnClick(R.id.tt_button_call)
    public void onShowOptionButtonPressed() {
        workCall.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tt_close_optin, R.id.tt_work_call_cont})
    public void onHideOptionButtonPressed() {
        workCall.setVisibility(View.GONE);
    }


    @OnClick({R.id.tt_close_other, R.id.tt_other_order_info_cont})
    public void onHideAllViewBg() {
        workOtherLand.setVisibility(View.GONE);
    }

    @OnClick(R.id.tt_option_call_client)
    public void onCallClient() {
        // mode 1 does nothing, mode 3 dials the client's number, any other mode asks the server to connect
        int state = ServiceLocator.getStore().config.getClientCallMode();
        if (state != 1) {
            onHideOptionButtonPressed();
            // orderId 0, meaning no id argument, skips every call path, although the panel is
            // already closed.
            if (0 != orderId) {

                if (state == 3) {
                    TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
                    if (order == null || order.contact == null) {
                        App.getBus().post(new BusShowToast(getActivity().getString(R.string.menu_no_client_number)));
                    } else {
                        // Without telephony, or if starting the tel: intent throws anything, the
                        // number is shown in a dialog instead.
                        if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                            showClientNumber(order);
                        } else
                            try {
                                String url = "tel:" + order.contact.value;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception ActivityNotFoundException) {
                                showClientNumber(order);
                            }
                    }
                } else {
                    WSConnectWithClient.request(orderId);
                }
            }

        }
    }

    private void showClientNumber(TaxiOrder order) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getActivity().getString(R.string.menu_client_number), order.contact.value))
                .setPositiveButton(R.string.ok, null).create().show();
    }

    private void showDispatcherNumber(String number) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getActivity().getString(R.string.menu_dispatcher_number), number))
                .setPositiveButton(R.string.ok, null).create().show();
    }


    @OnClick(R.id.tt_option_call_disp)
    public void onCallDisp() {
        onHideOptionButtonPressed();
        // A null or empty number means the server is asked to connect. Otherwise the number is
        // dialled, with the same dialog fallback as for the client.
        String dispNumber = ServiceLocator.getStore().config.getDispatcherCallMode();

        if (dispNumber == null || dispNumber.isEmpty()) {
            WSConnectWithDispatcher.request(orderId);
        } else {
            if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
                showDispatcherNumber(dispNumber);
            else
                try {
                    String url = "tel:" + dispNumber;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ActivityNotFoundException) {
                    showDispatcherNumber(dispNumber);
                }
        }
    }

    @OnClick(R.id.tt_option_call_sos)
    public void onCallSos() {
        onHideOptionButtonPressed();
    }


    /**
     * Flips the stored flag and sends the value read back from storage, so the server receives the
     * new state.
     */
    private void toggleOrdersDischarging() {
        boolean isDischarging = ServiceLocator.getStorage().isOrdersDischarging();
        ServiceLocator.getStorage().setOrdersDischarging(!isDischarging);
        WSMethodOrdersDischarging.request(ServiceLocator.getStorage().isOrdersDischarging());
    }

    @Subscribe
    public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged event) {
        updateExemptButton();
        updateExemptIcon();
    }

    /**
     * When discharging is on, it shows the lit lamp, white text and a blue background. When it is
     * off, it shows the unlit lamp and theme-dependent text and background colours.
     */
    private void updateExemptButton() {
        if (ServiceLocator.getStorage().isOrdersDischarging()) {
            ttButtonExemptIcon.setImageDrawable(getDrawable(R.drawable.ic_taximetr_lamp_on));
            ttButtonExemptValue.setTextColor(getColor(R.color.text_white));
            buttonExempt.setBackgroundResource(R.color.bg_blue);
        } else {
            ttButtonExemptIcon.setImageDrawable(getDrawable(R.drawable.ic_taximetr_lamp_off));
            ttButtonExemptValue.setTextColor(getColor(ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main)));
            buttonExempt.setBackgroundResource(ServiceLocator.getStorage().pickByTheme(R.color.bg_main, R.color.night_bg_main));
        }
    }

    @OnClick(R.id.tt_button_finish)
    public void onFinishClicked() {
        // The presenter reports back through the OrderResultListener methods below.
        new OrderAddressPresenter().attach(this, orderId);
    }

    @Override
    public void onUnavailable() {
        // The pager leaves the "other" page before discharging is switched off locally and on the
        // server.
        if (mViewPager.getCurrentItem() == OTHER_PAGE) {
            mViewPager.setCurrentItem(0, false);
        }
        ServiceLocator.getStorage().setOrdersDischarging(false);
        WSMethodOrdersDischarging.request(false);
        sendReestimateRequest();
    }

    @Override
    public void onResult(long orderId, boolean shouldReestimate, String orderData) {
        // Hands the finish validation to the hosting activity with the presenter's values.
        getWorkActivity().showValidateComplect(orderId, shouldReestimate, orderData);
    }

    @Override
    public void onLocationMissing() {
        showToast(getString(R.string.no_connection_with_satellites));
    }

    @OnClick(R.id.tt_button_other)
    public void onOtherClicked() {
        // Portrait jumps to the "other" page, while landscape only shows the overlay, since its
        // pager is not used that way.
        if (landscape == false) mViewPager.setCurrentItem(OTHER_PAGE, false);
        else workOtherLand.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tt_other_order_info)
    public void onOtherOrderInfo() {
        mViewPager.setCurrentItem(1, false);
        workOtherLand.setVisibility(View.GONE);
    }


    @OnClick(R.id.tt_other_adress_add)
    public void onOtherAdressAdd() {
        AddAddrActivity.start(getWorkActivity(), orderId);
        workOtherLand.setVisibility(View.GONE);
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        if (event.orderId == orderId) {
            // Only the fragment for the removed order closes itself.
            getWorkActivity().removeFragment(this);
        }
    }

    /**
     * Asks the server to re-estimate using fares from the order's main meter and, if present, its
     * continuation meter. It returns silently if the order, main tariff, activity or main meter is
     * missing. Progress is shown only after those checks and is hidden here only when a required
     * fare is null.
     */
    void sendReestimateRequest() {
        ActivityWork activity = getWorkActivity();
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null || order.mainTariff == null) return;
        TaximeterManager manager = TaximeterManager.getInstance();
        TariffEngine theMeter = manager.getMeter(order.getBaseKey());
        TariffEngine contMeter = manager.getMeter(order.getContinuationKey());
        if (activity == null || theMeter == null) return;
        getWorkActivity().showProgress();
        Fare theFareMain = theMeter.startSession(order);
        Fare theFareCont = null;
        if (contMeter != null && order.secondaryTariff != null) {
            theFareCont = contMeter.startSession(order);
        }
        // && binds tighter than ||, so this reads: no main fare, or a continuation meter exists
        // without a continuation fare. A continuation meter with a null secondaryTariff also lands
        // here, so no request is sent.
        if (theFareMain == null || contMeter != null && theFareCont == null) {
            getWorkActivity().hideProgress();
        } else {
            WSReestimateOrder.request(order.orderId, theFareMain, theFareCont);
        }
    }


    @Subscribe
    public void onBusOrderReestimated(BusOrderReestimated event) {
        // Idle-only re-estimates are ignored. Any other reply opens the finish screen with the
        // ride and continuation fares.
        if (event.onlyIdle) return;
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;
        ActivityWork activity = getWorkActivity();
        if (activity == null) return;
        activity.showOrderFinish(orderId, event.theRide, event.rideCont);
    }

    @Override
    public void onDestroyView() {
        Log.d("frdest", "onDestroyView");
        // Errors while removing the page fragments are swallowed so that the map layer and
        // super.onDestroyView still run.
        if (pagerAdapter != null) {
            try {
                pagerAdapter.removeFragments();
            } catch (Exception e) {
            }

        }

        // This reads the current orientation rather than the cached landscape field.
        if (ServiceLocator.isLandscape()) getWorkActivity().showMapLayer();
        else
            getWorkActivity().hideMapLayer();
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPressed() {

        // Page 1 goes back to OTHER_PAGE in portrait and to page 0 in landscape, and OTHER_PAGE
        // goes back to 0. On page 0 it returns false, so the caller handles the back press.
        boolean pagerDid = false;
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(landscape ? 0 : OTHER_PAGE, false);
            pagerDid = true;
        } else if (mViewPager.getCurrentItem() == OTHER_PAGE) {
            mViewPager.setCurrentItem(0, false);
            pagerDid = true;
        }
        return pagerDid;
    }

}
