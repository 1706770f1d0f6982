/*
 * Driver home screen that shows the selected car, a shift-state popup, the stand queue, plan and
 * callsign, balance, order counts, and GPS and connection banners, all read from the store reached
 * through ServiceLocator. refreshData is the central pass, run on resume and after shift or
 * driver-info events. It chains updateCarInfo, updateOrderCounts, updateHomeState (which sets
 * pageState and calls updatePopupState), updateStandInfo and updatePlanInfo. Other bus handlers
 * each redraw one part. Popup buttons check the connection, then send WSShiftSet or WSShiftEnd
 * requests. initPopupAnimations must run first, since the popup handlers return early while the
 * animations are null.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.WSShiftSet;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.FormattedAmount;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;
import ru.aldera.hivetaxidriverapp.network.WSConnector;

/**
 * Acts as the listener of both popup animations, so onAnimationStart and onAnimationEnd run for
 * show and hide alike.
 */
public class FHome extends ArgsFragment implements Animation.AnimationListener
{
    public static final String TAG = FHome.class.getName();

    /**
     * Started in onResume and stopped in onDestroyView; shown only when the isStatusViewBig bool
     * resource is true.
     */
    @InjectView(R.id.status_view_planshet)
    StatusViewBig statusViewBig;

    @InjectView(R.id.layot_gps_info)
    LinearLayout vGpsInfo;

    @InjectView(R.id.i_gps_state_value)
    TextView     vGpsStateValue;

    /**
     * vPopupCar and vPopupStatus are shown one at a time: showCarPopup shows the first, and both
     * status variants show the second.
     */
    @InjectView(R.id.homepagemod_popup_car)
    View vPopupCar;

    @InjectView(R.id.homepagemod_popup_status)
    View vPopupStatus;

    /**
     * Visible while the server connection is anything but STATE_READY; only checkConnection sets
     * it.
     */
    @InjectView(R.id.layot_connect_info)
    LinearLayout vConnectInfo;

    @InjectView(R.id.regnum_container)
    TextView     vRegnumContainer;
    @InjectView(R.id.car_model_container)
    TextView     vCarModelContainer;

    /**
     * vShade and vPopup are shown together by onAnimationStart and hidden together by hidePopup.
     */
    @InjectView(R.id.homepagemod_shade)
    View         vShade;

    @InjectView(R.id.homepagemod_popup)
    LinearLayout vPopup;
    /**
     * Rebuilt from the store's car list by fillCarList on every refreshData.
     */
    @InjectView(R.id.homepagemod_car_list)
    LinearLayout vCarListLayout;

    @InjectView(R.id.homepagemod_stand_placement)
    LinearLayout homepagemodStandPlacement;

    @InjectView(R.id.homepagemod_stand_queue)
    TextView     vStandQueue;
    @InjectView(R.id.homepagemod_stand_total)
    TextView     vStandTotal;
    @InjectView(R.id.homepagemod_stand_name)
    TextView     vStandName;
    @InjectView(R.id.sub_stand)
    LinearLayout subStand;

    @InjectView(R.id.toolbar_v2)
    ToolbarV2 toolbarV2;

    /**
     * Its enabled state is the plan gate: onContPlan acts only while it is enabled, and
     * contCallSign is shown only then.
     */
    @InjectView(R.id.home_cont_plan)
    LinearLayout homeContPlan;
    @InjectView(R.id.home_value_plan)
    TextView     homePlan;

    @InjectView(R.id.callsign_value)
    TextView       callsignValue;
    @InjectView(R.id.cont_call_sign)
    FrameLayout    contCallSign;

    @InjectView(R.id.ic_taximeter)
    ImageView      icTaximeter;
    @InjectView(R.id.ic_callsign)
    ImageView      icCallsign;

    @InjectView(R.id.home_value_finance)
    TextView       homeValueFinance;
    @InjectView(R.id.home_value_finance_short)
    TextView       homeValueFinanceShort;
    /**
     * Disabled in onActivityCreated and enabled only by updateFinance, so the balance screen opens
     * only after a balance event.
     */
    @InjectView(R.id.home_cont_finance)
    LinearLayout   homeContFinance;
    @InjectView(R.id.progress_money)
    FrameLayout    progressMoney;
    @InjectView(R.id.home_value_finance_fraction)
    TextView       financeFraction;

    /**
     * Enabled by updateTaximeterEnabled, and disabled by onFreeRideClick when there is no
     * location.
     */
    @InjectView(R.id.home_cont_taximetr)
    LinearLayout   homeContTaximetr;

    @InjectView(R.id.home_cont_option)
    LinearLayout   homeContOption;
    @InjectView(R.id.home_value_option)
    TextView       homeValueOption;

    @InjectView(R.id.home_value_order_count)
    TextView       orderCount;
    @InjectView(R.id.home_value_order_my_count)
    TextView       myCount;

    /**
     * pageState holds one of these values. updateHomeState sets it from the store's shiftStatus,
     * and refreshData can move stateWork to stateBreak. updatePopupState reads shiftStatus, not
     * pageState.
     */
    public final int stateStart  = 1;
    public final int stateWork   = 2;
    public final int stateBreak  = 3;
    public final int stateFinish = 4;
    public final int stateSecond = 5;
    public final int stateIdle   = 6;
    /**
     * Starts at 0, which matches none of the states above, until updateHomeState first runs.
     */
    public int pageState;

    /**
     * Read from the arguments only when savedInstanceState is null; otherwise it keeps its current
     * value.
     */
    private boolean showCars = false;

    /**
     * Builds the home fragment with the showCars flag and the f_home_mod_p layout;
     * onActivityCreated reads the flag.
     */
    public static ArgsFragment createShowingCars(boolean showCars)
    {
        return new FHome()
                .withBoolean("showCars", Boolean.valueOf(showCars))
                .withViewId(R.layout.f_home_mod_p);
    }


    /**
     * Only whether setWork is non-null matters. In that case onActivityCreated opens the work
     * popup, provided the news screen has already been shown.
     */
    public static ArgsFragment createWithWork(String showWork)
    {
        return new FHome()
                .withString("setWork", showWork)
                .withViewId(R.layout.f_home_mod_p);
    }


    /**
     * Redraws the plan cell only when the store already holds activation info.
     */
    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated abstractBusEvent)
    {
        if (ServiceLocator.getStore().activationInfo != null)
        {
            updatePlanInfo();
        }
    }


    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event)
    {
        // activationInfo is cleared first, so isActivationBlocked is asked with null; the cell is
        // redrawn only when that returns false.
        ServiceLocator.getStore().activationInfo = null;
        if (!ServiceLocator.getStore().orderList.isActivationBlocked(ServiceLocator.getStore().activationInfo))
        {
            updatePlanInfo();
        }
    }


    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive ev)
    {
        updatePlanInfo();
    }


    @OnClick(2131755353)
    public void onMenuClick()
    {
        getWorkActivity().openLMenu(null);
    }


    /**
     * The plan cell ends up enabled only when activation info exists, shiftStatus is 1 and the
     * config enables plans. In every other case it shows the empty-plan text.
     */
    private void updatePlanInfo()
    {
        WS_ActivationInfo info = ServiceLocator.getStore().activationInfo;

        boolean isPlan = info != null;

        String name = isPlan ? info.driverPlanName : getString(R.string.empty_plan_tarif);

        homeContPlan.setEnabled(isPlan);
        homePlan.setText(name);

        boolean isFreeToPlan;
        int shiftStatus = ServiceLocator.getStore().shiftStatus;
        isFreeToPlan = shiftStatus == 1 && ServiceLocator.getStore().config.isDriverPlansEnabled();
        // Example: a plan is active but shiftStatus is 3, so the plan name set above is replaced
        // by the empty-plan text and the cell is disabled.
        if (!isFreeToPlan)
        {
            homePlan.setText(getString(R.string.empty_plan_tarif));
            homeContPlan.setEnabled(false);
        }

        String callsign = ServiceLocator.getStore().callSign;
        // A null callSign is shown as an empty callsign.
        callsignValue.setText(callsign == null ? "" : callsign);

        // Reads the enabled state left by both steps above, so it must stay after them; the
        // callsign shows only with an active and usable plan.
        contCallSign.setVisibility(homeContPlan.isEnabled() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null)
        {
            showCars = getArguments().getBoolean("showCars");
        }

        attachToolbarV2(toolbarV2, false, "");

        // Cells start disabled, and each is enabled later by its own source: finance by the
        // balance event, taximeter by tariffs or orders, stands by updateStandInfo and options by
        // updateOptionsEnabled.
        homeContFinance.setEnabled(false);
        homeContTaximetr.setEnabled(false);
        homepagemodStandPlacement.setEnabled(false);
        homeContOption.setEnabled(false);

        updatePlanInfo();

        updateTaximeterEnabled(false);
        updateOptionsEnabled(false);

        updateGpsInfo();

        // Both popups stay hidden until updatePopupState shows one, which it does for shiftStatus
        // -1, 1, 5 and 6.
        vPopupStatus.setVisibility(View.GONE);
        vPopupCar.setVisibility(View.GONE);

        if (savedInstanceState == null)
        {
            if (getArguments().getBoolean("showCars"))
            {
                showCarList();
            }
        }

        // Also hides vPopup and vShade; the popup handlers need the animations this creates.
        initPopupAnimations();

        // On the first home visit the news screen opens and the flag is stored, so onHomeShown and
        // the work popup are skipped that time.
        if (!ServiceLocator.getPrefs().isNewsShown())
        {
            ServiceLocator.getPrefs().setNewsShown(true);
            ANews.start(getWorkActivity());
        }
        else
        {
            getWorkActivity().onHomeShown();
            if (getArguments() != null && getArguments().getString("setWork") != null)
            {
                showWorkPopup();
            }
        }
    }


    @OnClick(R.id.home_cont_option)
    public void onOptionsClick()
    {
        // The option screen opens only while updateOptionsEnabled has left the cell enabled.
        if (homeContOption.isEnabled())
        {
            getWorkActivity().showOptions();
        }
    }


    @OnClick(2131755374)
    public void onSettingsClick()
    {
        getWorkActivity().showDriverSettings();
    }


    private void updateOptionsEnabled(boolean isEnabled)
    {
        // Example: true is passed for shiftStatus 1 but the activity reports no car options, so
        // the cell stays disabled.
        isEnabled = isEnabled && getWorkActivity().hasCarOptions();
        homeContOption.setEnabled(isEnabled);
    }


    @OnClick(R.id.home_cont_taximetr)
    public void onFreeRideClick()
    {
        // With no location the cell is disabled and nothing starts; it stays disabled until
        // updateTaximeterEnabled runs again.
        if (App.instance.getLocationTracker().location == null)
        {
            homeContTaximetr.setEnabled(false);
        }
        else if (homeContTaximetr.isEnabled())
        {
            AWorkFreeRide.start(getWorkActivity());
        }

    }


    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event)
    {
        // Events arriving while the fragment is hidden are dropped; onResume requests the tariffs
        // again.
        if (!isVisible()) return;

        // Starts from false and enables only for a non-empty tariff list, so an empty or null list
        // leaves it off unless orders override it below.
        updateTaximeterEnabled(false);
        List<WS_ClientTariff> result = event.result;
        if (result != null && result.size() != 0)
        {
            updateTaximeterEnabled(true);
        }
    }


    private void updateTaximeterEnabled(boolean isEnabled)
    {
        // With orders counted in group 2 the tariff result is ignored. The cell is enabled when
        // the first preorder has status 7 or no preorder exists, and disabled otherwise. Example:
        // a first preorder with status 7 gives enabled, and status 3 gives disabled.
        int allMyOrdersCount = ServiceLocator.getStore().orderList.countByGroup(2);

        if (allMyOrdersCount != 0)
        {
            isEnabled = true;

            // only the first of my orders is checked
            Iterator<TaxiOrder> iterator = ServiceLocator.getStore().orderList.getPreorders().iterator();
            if (iterator.hasNext() && iterator.next().status != 7)
            {
                isEnabled = false;
            }
        }
        homeContTaximetr.setEnabled(isEnabled);
    }


    private void showCarList()
    {
        List<WS_Car> carList = ServiceLocator.getStore().getCars();
        if (carList.size() > 0)
        {
            fillCarList();
        }
        else
        {
            showToast(getString(R.string.home_no_cars));
            DeviceInfo.vibrate();
        }

    }


    private int carCount;

    private void fillCarList()
    {
        List<WS_Car> carList = ServiceLocator.getStore().getCars();
        // Old rows are removed first, so repeated refreshes do not stack duplicate rows.
        vCarListLayout.removeAllViews();

        carCount = carList.size();
        if (carCount != 0)
        {
            for (WS_Car car : carList)
            {
                // Inflated against the list for its layout parameters but not attached; addView
                // below attaches it.
                ViewGroup v = (ViewGroup) LayoutInflater.from(vCarListLayout.getContext())
                        .inflate(R.layout.f_car_list_mod, vCarListLayout, false);

                TextView tvCarBrand = (TextView) v.findViewById(R.id.carBrandModel);
                tvCarBrand.setText(car.modelShortName + " " + car.modelName);

                String regNum = car.regnum;
                TextView tvRegNum = (TextView) v.findViewById(R.id.popup_reg_num);
                tvRegNum.setText(FormatUtils.splitDigitsAndLetters(regNum));

                vCarListLayout.addView(v);

                // Each row gets its own listener bound to that row's car.
                v.setOnClickListener(new CarSelectListener(this, car));
            }
        }
    }


    /**
     * Both are set up once by initPopupAnimations; onAnimationEnd tells them apart with equals.
     */
    private Animation showAnimation;
    Animation         hideAnimation;


    private void initPopupAnimations()
    {
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_show);
        showAnimation.setAnimationListener(this);

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_hide);
        hideAnimation.setAnimationListener(this);

        vPopup.clearAnimation();

    }


    @Override
    public void onAnimationStart(Animation animation)
    {
        // Runs for both animations, so the popup is also visible while the hide animation plays.
        vPopup.setVisibility(View.VISIBLE);
        vShade.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationEnd(Animation animation)
    {
        // After hiding, hidePopup sets vPopup to GONE, which is what makes showWorkPopup choose
        // the show animation next time.
        if (animation.equals(showAnimation))
        {
            vPopup.setVisibility(View.VISIBLE);
        }
        else if (animation.equals(hideAnimation))
        {
            hidePopup();
        }
    }


    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // refreshData redraws all cells from the store; clearAnimation then drops any popup
        // animation left over from before the pause.
        refreshData();
        vPopup.clearAnimation();
        // Home hides the landscape map layer while it is shown.
        getWorkActivity().updateMapVisibility();
        boolean isTablet = getResources().getBoolean(R.bool.isStatusViewBig);

        if (isTablet)
        {
            statusViewBig.startUpdates();
            statusViewBig.setVisibility(View.VISIBLE);
        }
        else
        {
            statusViewBig.setVisibility(View.GONE);
        }

        // The answer arrives as BusMethodOrdersGetTariffs and decides the taximeter cell.
        WSMethodOrdersGetTariffs.request();
    }


    @Override
    public void onDestroyView()
    {
        // Updates stop before the view goes, so statusViewBig is not updated after its layout is
        // gone.
        statusViewBig.stopUpdates();
        statusViewBig.setVisibility(View.GONE);
        super.onDestroyView();
    }


    public void refreshData()
    {
        // fillCarList runs on every refresh. While showCars is true, showCarList fills the list
        // again and, with no cars, repeats the toast and vibration each time.
        fillCarList();
        if (showCars)
        {
            showCarList();
        }

        DriverState state = updateCarInfo();

        // Reads pageState from the previous pass, since updateHomeState below overwrites it from
        // shiftStatus.
        if (pageState == stateWork && state.isOnBreak())
        {
            pageState = stateBreak;
            updatePopupState();
        }

        // The balance reply returns as BusDriverBalanceChanged and is drawn by updateFinance.
        WSAccountGetBalance.request();

        updateOrderCounts();
        // updateHomeState ends in updatePopupState, which already calls updateStandInfo; the
        // updateStandInfo call after it draws the stands once more.
        updateHomeState();
        updateStandInfo();
        updatePlanInfo();

        // Chooses the day or night text colour, and both icons are tinted to match.
        int color2change = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main);
        UiUtils.tintImage(icTaximeter, color2change);
        UiUtils.tintImage(icCallsign, color2change);

        WS_Car defCar = ServiceLocator.getStore().getSelectedCar();
        // Without a selected car, the option count keeps its previous text.
        if (defCar != null)
        {
            int optionCount = defCar.getCountCheckedOptions();
            homeValueOption.setText("" + optionCount);
            homeValueOption.setEnabled(true);
        }

    }

    /**
     * Stands are available only when shiftStatus is 1 and either there are no my orders or storage
     * allows stands with orders.
     */
    boolean isStandAvailable()
    {
        return ServiceLocator.getStore().shiftStatus == 1 && (ServiceLocator.getStore().orderList.countByGroup(2) == 0 || ServiceLocator.getStorage().isStandsWithOrdersAllowed());
    }

    void updateStandInfo()
    {
        boolean isStandAvailable = isStandAvailable();
        homepagemodStandPlacement.setEnabled(isStandAvailable);
        // The stand position can override this: id -1 hides subStand, and any other position shows
        // it even when stands are unavailable. Example: shiftStatus 5 hides it here, but a stored
        // position with id 12 shows it again.
        subStand.setVisibility(!isStandAvailable ? View.GONE : View.VISIBLE);

        WS_StandsPosition position = ServiceLocator.getStore().standPosition;
        if (position != null)
        {
            subStand.setVisibility(position.id == -1 ? View.GONE : View.VISIBLE);

            vStandName.setText(position.name);
            vStandQueue.setText(position.position + "");
            vStandTotal.setText(position.queueSize + "");
        }
    }


    @OnClick(R.id.homepagemod_stand_placement)
    public void onStandClick()
    {
        // checkConnection shows the banner and returns true while offline, which ends the click
        // here.
        if (checkConnection()) return;
        if (!isVisible()) return;
        // Availability is checked again at click time, since orders or shift status may have
        // changed after the last refresh.
        homepagemodStandPlacement.setEnabled(isStandAvailable());
        if (isStandAvailable())
        {
            getWorkActivity().showStandSelect();
        }
    }


    private DriverState updateCarInfo()
    {
        // The store itself is the DriverState returned, which lets refreshData check isOnBreak
        // without another lookup.
        DriverState state = ServiceLocator.getStore();

        // Car details are shown only when shiftStatus is 1 and the selected car has a regnum.
        if (1 == ServiceLocator.getStore().shiftStatus
                && ServiceLocator.getStore().getSelectedCar() != null
                && ServiceLocator.getStore().getSelectedCar().regnum != null)
        {
            vRegnumContainer.setVisibility(View.VISIBLE);
            vCarModelContainer.setVisibility(View.VISIBLE);
            String regNum = ServiceLocator.getStore().getSelectedCar().regnum;
            vRegnumContainer.setText(FormatUtils.splitDigitsAndLetters(regNum));

            String model = ServiceLocator.getStore().getSelectedCar().modelShortName + " " + ServiceLocator.getStore().getSelectedCar().modelName;
            vCarModelContainer.setText(model);
        }
        else
        {
            vCarModelContainer.setVisibility(View.GONE);
            vRegnumContainer.setVisibility(View.GONE);
        }
        return state;
    }


    void updateHomeState()
    {

        // Posted on every call, so each refresh sends one BusUpdateOptionDrawer.
        App.getBus().post(new BusUpdateOptionDrawer());

        // Example: shiftStatus -1 gives stateStart and 3 gives stateSecond, while 1 or any
        // unlisted value such as 2 gives stateBreak.
        switch (ServiceLocator.getStore().shiftStatus)
        {
        case -1:
            pageState = stateStart;
            break;
        case 1:
            pageState = stateBreak;
            break;
        case 3:
            pageState = stateSecond;
            break;
        case 5:
            pageState = stateFinish;
            break;
        case 8:
            pageState = stateIdle;
            break;
        default:
            pageState = stateBreak;
            break;
        }
        updatePopupState();
    }


    private void updatePopupState()
    {
        // This local shadows the pageState field and holds the raw shiftStatus.
        int pageState = ServiceLocator.getStore().shiftStatus;
        // Options are enabled only for positive shiftStatus values.
        updateOptionsEnabled(pageState > 0);

        // -1 shows the car popup; 1, 6 and 5 show the status popup; 8 leaves both popups as they
        // are; any other value is only logged.
        switch (pageState)
        {

        case -1:
            showCarPopup();
            break;
        case 1:
        case 6:
            showStatusPopupDone();
            break;
        case 8:
            break;
        case 5:
            showStatusPopup();
            break;
        default:
            Log.d(TAG, "HomePage:status:" + pageState);
            break;
        }

        updateStandInfo();
    }


    /**
     * Same visibility as showStatusPopupDone; only the order of the car info refresh differs.
     */
    private void showStatusPopup()
    {
        vPopupCar.setVisibility(View.GONE);
        vPopupStatus.setVisibility(View.VISIBLE);
        updateCarInfo();
    }


    private void showStatusPopupDone()
    {
        updateCarInfo();
        vPopupCar.setVisibility(View.GONE);
        vPopupStatus.setVisibility(View.VISIBLE);
    }


    private void showCarPopup()
    {
        updateCarInfo();
        vPopupCar.setVisibility(View.VISIBLE);
        vPopupStatus.setVisibility(View.GONE);
    }


    void updateOrderCounts()
    {
        // The orderCount text is set even at zero, while myCount counts preorders and hides itself
        // at zero.
        int orderSize = ServiceLocator.getStore().orderList.getOrders().size();
        int ordersMySize = ServiceLocator.getStore().orderList.getPreorders().size();

        myCount.setVisibility(ordersMySize == 0 ? View.GONE : View.VISIBLE);
        Log.d("hjhjo", "ordersMySize = " + ordersMySize);

        myCount.setText(String.valueOf(ordersMySize));
        orderCount.setText(String.valueOf(orderSize));
    }


    private void updateFinance()
    {

        // progressMoney is hidden once a balance arrives, and the cell is enabled so openStatistic
        // can act.
        progressMoney.setVisibility(View.GONE);
        // The figure shown is the store's balance.
        FormattedAmount formattedAmount = FormatUtils.buildSpacedPriceFromFloat(ServiceLocator.getStore().balance);
        homeContFinance.setEnabled(true);
        homeValueFinance.setText(formattedAmount.integerPart);
        // Without a fractional part the fraction label is emptied; otherwise it gets a leading
        // dot, so "50" shows as ".50".
        financeFraction.setText(formattedAmount.fractionalPart == null ? "" : "." + formattedAmount.fractionalPart);
        homeValueFinanceShort.setText("\u20b4");
        homeContFinance.setBackgroundResource(R.drawable.bg_home_finance);
    }


    /**
     * Returns true when the connection state is anything but STATE_READY. Click handlers stop on
     * true, and the banner follows the same test.
     */
    final boolean checkConnection()
    {
        int connectionState = ServiceLocator.getWsConnector().connectionState;
        boolean isDisconnected = false;
        if (connectionState != WSConnector.STATE_READY)
        {
            isDisconnected = true;
            vConnectInfo.setVisibility(View.VISIBLE);
        }
        else
        {
            // A progress overlay left from before the connection dropped is taken down.
            getWorkActivity().hideProgress();

            vConnectInfo.setVisibility(View.GONE);
        }
        return isDisconnected;
    }


    /**
     * Called by onAnimationEnd after the hide animation; leaves both popup and shade GONE.
     */
    public void hidePopup()
    {
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);
    }


    private void updateGpsInfo()
    {

        // A latitude of exactly 0 counts as no fix. Example: an accuracy of 49.9 hides the banner,
        // and 50.0 shows it.
        Location location = App.instance.getLocationTracker().location;
        // 50 meters is the required accuracy
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 50.0F)
        {
            //show no gps
            vGpsInfo.setVisibility(View.VISIBLE);
            vGpsInfo.setBackgroundResource(R.color.bg_danger);
            vGpsStateValue.setText(R.string.no_connection_with_satellites);
        }
        else
        {
            vGpsInfo.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged objectBusEvent)
    {
        updateStandInfo();
    }


    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged objectBusEvent)
    {
        // Tariffs are requested again, and the whole screen is redrawn from the new shift status.
        WSMethodOrdersGetTariffs.request();
        refreshData();
    }


    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged objectBusEvent)
    {
        WSMethodOrdersGetTariffs.request();
        refreshData();
        // updatePopupState runs again after refreshData, which already ran it through
        // updateHomeState.
        updatePopupState();
    }


    @Subscribe
    public void onBusDriverBalanceChanged(BusDriverBalanceChanged objectBusEvent)
    {
        // Only the finance cell is redrawn, from the store's balance.
        updateFinance();
    }


    @Subscribe
    public void onBusGPSLocation(BusGPSLocation objectBusEvent)
    {
        updateGpsInfo();
    }


    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged objectBusEvent)
    {
        // Only the counters change; the taximeter and stand cells wait for the next refresh.
        updateOrderCounts();
    }


    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged objectBusEvent)
    {
        checkConnection();
    }


    /**
     * The plan cell opens the driver plans while it is enabled, that is while a plan is active.
     */
    @OnClick(R.id.home_cont_plan)
    public void onContPlan()
    {
        if (homeContPlan.isEnabled())
        {
            getWorkActivity().showSetTariff(1);
        }
    }


    /**
     * The finance cell opens the balance screen once the balance has arrived.
     */
    @OnClick(R.id.home_cont_finance)
    public void openStatistic()
    {
        if (homeContFinance.isEnabled())
        {
            getWorkActivity().showMoney();
        }
    }


    @OnClick(2131755361)
    public void onActualOrdersClick()
    {
        getWorkActivity().showOrdersTabs(1);
    }


    @OnClick(2131755358)
    public void onExitClick()
    {
        getWorkActivity().requestExit(1);
    }


    @OnClick(R.id.status_button_left)
    public void onPopupCloseClick()
    {
        // Guards run in order: offline shows the banner, and a hidden fragment or missing
        // animations end the click.
        if (checkConnection()) return;
        if (!isVisible()) return;
        if (showAnimation == null || hideAnimation == null || vPopup == null) return;
        // The hide animation starts for every shift status; only the request below depends on it.
        vPopup.startAnimation(hideAnimation);

        int shiftStatus = ServiceLocator.getStore().shiftStatus;
        // shiftStatus 8 or 5 asks for SS_WORK, 1 asks for SS_DINER, and any other value only
        // closes the popup. The progress is shown through a BusShowProgress event.
        if (shiftStatus == 8 || shiftStatus == 5)
        {
            postEvent(new BusShowProgress());
            WSShiftSet.request(WSShiftSet.SS_WORK);
        }
        else if (shiftStatus == 1)
        {
            postEvent(new BusShowProgress());
            WSShiftSet.request(WSShiftSet.SS_DINER);
        }

    }


    @OnClick({R.id.homepagemod_popup_close_status, R.id.homepagemod_button_popup_close})
    public void onWorkButtonClick(View view)
    {
        if (checkConnection()) return;
        if (!isVisible()) return;
        // With shiftStatus 5 the work request goes out directly; otherwise the popup toggles open
        // or closed.
        if (ServiceLocator.getStore().shiftStatus == 5)
        {
            postEvent(new BusShowProgress());
            WSShiftSet.request(WSShiftSet.SS_WORK);
        }
        else
        {
            showWorkPopup();
        }

    }


    @Subscribe
    public void onBusWorkPopup(BusWorkPopup event)
    {
        showWorkPopup();
    }


    @Subscribe
    public void onBusBusWorkFinish(BusWorkFinish event)
    {
        // The finish event goes through the same guards as the finish button.
        onStopWorkClick();
    }


    private void showWorkPopup()
    {
        vPopup.clearAnimation();
        // Missing animations mean initPopupAnimations has not run, and nothing happens.
        if (showAnimation == null || hideAnimation == null || vPopup == null) return;
        try
        {
            // Toggle: a GONE popup gets the show animation, and any other state gets the hide
            // animation. Exceptions from starting it are swallowed.
            vPopup.startAnimation(vPopup.getVisibility() == View.GONE ? showAnimation : hideAnimation);
        }
        catch (Exception e)
        {
            // ignored
        }
    }


    @OnClick(R.id.status_button_finish_work)
    public void onStopWorkClick()
    {
        if (checkConnection()) return;
        if (!isVisible()) return;
        if (showAnimation == null || hideAnimation == null || vPopup == null) return;
        // The progress shows before the shift-end request; WSShiftEnd hides it when the answer
        // arrives. The popup state is refreshed only when getCount(2) is above zero.
        getWorkActivity().showProgress();
        WSShiftEnd.request();

        // Counts group 2 orders, the same group that gates stands and the taximeter.
        if (ServiceLocator.getStore().orderList.countByGroup(2) > 0)
        {
            updatePopupState();
        }
    }
}
