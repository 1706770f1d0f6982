/*
 * Runs the logged-in driver's work screen. Each show or open method picks a fragment and passes it
 * to a replace helper, which commits it into the top, info, extra, dialog or alarm container.
 * onBackPressed then walks those containers from alarm down to top. Replacing the top clears extra
 * and info, and replacing info clears extra, so lower layers never outlive a new screen beneath
 * them. Bus events, registered in onCreate and unregistered in onDestroy, drive the drawers, the
 * progress overlay, order screens and exit. The lifecycle callbacks start EmptyService and add
 * track waypoints for a started order.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BaseFragmentActivity;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusNewNov;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.bus.BusWorkScreenChanged;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.crash.FCrashList;
import ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer;
import ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSelectPhone;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSetMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSuccess;
import ru.aldera.hivetaxidriverapp.ui.money.FPayments;
import ru.aldera.hivetaxidriverapp.ui.money.tinkoff.FPayCard;
import ru.aldera.hivetaxidriverapp.ui.navi.FMapsOrNaviOrders;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviLauncher;
import ru.aldera.hivetaxidriverapp.ui.order.FConfirmBonus;
import ru.aldera.hivetaxidriverapp.ui.order.FAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkMap;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.order.FValidateOrderComplect;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.FOrderInfo;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FModelObjPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.FPushNews;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadar;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadarEditor;
import ru.aldera.hivetaxidriverapp.ui.tariff.FEditPlanActiv;
import ru.aldera.hivetaxidriverapp.ui.tariff.FSetTariff;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyErrorBalanse;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyFinish;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepOne;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FGPSStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FUpdAppDialog;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

/**
 * Main screen of a logged-in driver. Hosts the work fragments in several
 * containers (top, info, extra, dialog, alarm) and the two side drawers.
 */

public class ActivityWork extends BaseFragmentActivity {

    /**
     * Bound by ButterKnife.inject in onCreate. openLMenu and closeLMenu act on its START side, and
     * openRMenu and closeRMenu act on its END side.
     */
    @InjectView(R.id.work_drawer_layout)
    DrawerLayout workDrawerLayout;
    /**
     * Overlay shown by showProgress and hidden by hideProgress. hideProgress tolerates a null
     * field, which is the state the view injector's reset leaves.
     */
    @InjectView(R.id.work_progress_frame)
    View progressFrame;

    /**
     * Made visible by updateMapVisibility only in landscape while neither home nor an order screen
     * is shown. At all other times it is GONE.
     */
    @InjectView(R.id.work_map_layer)
    View mapLayer;

    /**
     * Holds the exit confirmation built by requestExit. requestExit uses it to refuse a second
     * dialog while this one is showing, and onBackPressed checks whether it is showing.
     */
    private android.support.v7.app.AlertDialog dialog;

    private final int requestCode = 9000;
    private final int defaultMode = 1;
    /**
     * Value of App.instance.getLastLocationTime() recorded at the last unconsumed back press on
     * home. The next such press is measured against it.
     */
    long lastBackPressTime = 0;

    /**
     * Set by exitApp so that updateActivityStatus adds no further waypoint once exit has begun. It
     * is reset on every onResume.
     */
    private boolean exiting = false;

    /**
     * Lets showHome open the latest unread push only on its first call in this activity instance.
     */
    private boolean firstLaunch = true;

    /**
     * Does anything only on API 23 and later, and only when this app cannot draw overlays yet. It
     * opens the system settings page for this package with request code 1, so the result comes
     * back through onActivityResult to the top fragment.
     */
    public void requestOverlayPermission() {
        if(Build.VERSION.SDK_INT >= 23)
        {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and the locale are applied before super.onCreate and setContentView, so the
        // views inflated below pick both up.
        setTheme(ServiceLocator.getStorage().getThemeStyle());

        App.instance.updateLocale();
        super.onCreate(savedInstanceState);

        // only logs the screen size here
        isLandscape();

        // Phones, where isPlanshet is false, are locked to portrait. Tablets keep free rotation.
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_work);
        // Views are bound before the bus registration, so every handler that touches the drawer or
        // the progress frame finds them set.
        ButterKnife.inject(this);
        App.getBus().register(this);
        // The discharging flag is cleared locally, and the server is sent the same false value.
        ServiceLocator.getStorage().setOrdersDischarging(false);

        WSMethodOrdersDischarging.request(false);

        // setupViews may replay the launch intent through onNewIntent, which opens order screens.
        // For that reason it runs after the layout, the bindings and the bus are ready.
        setupViews(savedInstanceState);

        App.instance.startLocationTracking();

        requestOverlayPermission();

        initExtras();
    }

    /**
     * Checks the given intent, or the activity's own intent when given null, for a non-zero
     * "timeMillis" extra. If found, it opens the push news screen and returns true. A kindIntent
     * of true opens page 0 and anything else opens page 1. With timeMillis missing or 0, the
     * method returns false and changes nothing.
     */
    private boolean handleTimeMillisIntent(Intent intent) {
        if(intent == null) intent = getIntent();
        if(intent != null) {
            long timeMillis = intent.getLongExtra("timeMillis", 0);
            if (timeMillis != 0) {
                // Removing the extra means a later call with the same intent, such as showHome
                // after a recreate, returns false and no longer redirects to push news.
                intent.removeExtra("timeMillis");
                boolean kindIntent = intent.getBooleanExtra("kindIntent", false);
                Log.d("hhghj", "kindIntent = " + kindIntent);
                Log.d("hhghj", "timeMillis = " + timeMillis);
                if(kindIntent) {
                    showPushNews(0);
                } else {
                    showPushNews(1);
                }
                return true;
            }
        }
        return false;
    }

    public void showMapLayer() {
        mapLayer.setVisibility(View.VISIBLE);
    }

    public void hideMapLayer() {
        mapLayer.setVisibility(View.GONE);
    }

    /**
     * In landscape, when neither home nor an order screen is up, shows the map layer and commits a
     * fresh FMapsOrNaviOrders into it, replacing any earlier instance. In every other case the
     * layer is only hidden and its fragment stays.
     */
    public void updateMapVisibility() {
        if(ServiceLocator.isLandscape() && !(isHomeOrOrderShown())) {
            showMapLayer();
            getSupportFragmentManager().beginTransaction().replace(R.id.work_map_layer, FMapsOrNaviOrders.newInstance()).commitAllowingStateLoss();
        }
        else {
            hideMapLayer();
        }
    }

    /**
     * Only the top and info containers are checked. FOrderWorkMap in the info container, or
     * anything in the extra container, gives false.
     */
    public boolean isHomeOrOrderShown() {
        Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        if (topFragment != null && topFragment instanceof FHome) {
            return true;
        }
        else {
            Fragment infoFragment = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
            if (infoFragment != null && (infoFragment instanceof FTaximeter || infoFragment instanceof FOrderInfo || infoFragment instanceof FOrderWorkFinish || infoFragment instanceof FOrderWork))
                return true;
        }
        return false;
    }

    /**
     * Divides pixels by the screen density and adds 0.5 before the int cast, so the result rounds
     * to the nearest dp. For example, 1001 px at density 3.0 gives 333.67 + 0.5 = 334.17, which
     * becomes 334.
     */
    public int pxToDp(float px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.d("hjjhnb", "density=" + displayMetrics.density);
        int dp = (int) (px / displayMetrics.density + 0.5);
        return dp;
    }

    /**
     * Compares raw pixel sizes of the default display. For example, heightPixels 1080 and
     * widthPixels 1920 return true, while equal sizes return false. The dp values are only logged.
     */
    public boolean isLandscape() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);

        int heightPixel = displaymetrics.heightPixels;
        int heightDp = pxToDp(heightPixel);
        Log.d("hjjhnb", "heightPixels=" + heightPixel);
        Log.d("hjjhnb", "dpHeight=" +  heightDp);
        int widthPixel = displaymetrics.widthPixels;
        int widthDp = pxToDp(widthPixel);
        Log.d("hjjhnb", "widthPixels=" +  widthPixel);
        Log.d("hjjhnb", "dpWidth=" + widthDp);

        return (heightPixel < widthPixel)?true:false;
    }

    private void setupViews(Bundle savedInstanceState) {
        View content = findViewById(android.R.id.content);
        // The listener removes itself after the first layout pass.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDoneListener(this, content));

        // set up the drawers only on first start, not when the activity is recreated
        if (savedInstanceState == null) {
            // A recreated activity gets its drawer fragments back from the fragment manager's
            // saved state. Replacing them again here would create new instances on every rotation
            // or recreate.
            initDrawerFragments();
            workDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
            // Called directly with a null event, which the handler never reads, so on a first
            // start the navigation drawer is open.
            openLMenu(null);
        }
        // Unlike the drawer setup, tracking is started on every creation, including recreations.
        App.instance.startTracking(false);

        Intent intent = getIntent();
        // The launch intent is replayed through onNewIntent only for these four actions. getAction
        // is null-checked first because equals is called on it.
        if (intent != null && intent.getAction() != null && (intent.getAction().equals("SHOW_OFFER_ORDER")
                || intent.getAction().equals("showPushInfo") || intent.getAction().equals("SHOW_RADAR_ORDER")
                || intent.getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED")))
        {
            onNewIntent(intent);
        }

        // The drawer listener is attached on every creation, after the initial open above.
        workDrawerLayout.addDrawerListener(new DrawerStateListener(this));
    }

    /**
     * Both drawer fragments go in one transaction. commitAllowingStateLoss keeps the commit from
     * throwing if the state was already saved.
     */
    public void initDrawerFragments() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_navigation_drawer_container, new FNavigationDrawer())
                .replace(R.id.work_option_drawer_container, new FOptionDrawer())
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void openLMenu(BusOnHamburgerPressed e) {
        workDrawerLayout.openDrawer(Gravity.START);
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds e) {
    }

    public void closeLMenu() {
        workDrawerLayout.closeDrawer(Gravity.START);
    }

    public void closeRMenu() {
        workDrawerLayout.closeDrawer(Gravity.END);
    }

    @Subscribe
    public void openRMenu(BusOnOptionButtonPressed e) {
        workDrawerLayout.openDrawer(Gravity.END);
    }



    /**
     * Every screen shown through replaceTopFragment, from here onward, also closes any order or
     * offer screen in the info and extra containers.
     */
    public void showDriverSettings() {
        replaceTopFragment(FSettingsDrivers.newInstance());
    }

    /**
     * Three checks run in order. A pending push intent wins, and home is not shown at all. On the
     * first call per instance, the latest unread push opens in the dialog container. Then the top
     * is replaced with FHome unless the plan condition below holds and the driver has no preorder
     * with status 2, 3 or 4. Example: activationInfo null, plans enabled, shiftStatus 1 and only
     * status-1 preorders leave the top container untouched.
     */
    public void showHome(boolean updateCarList) {

        boolean isPush = handleTimeMillisIntent(null);

        if (isPush)
            return;

        if(firstLaunch)
        {
            int countNewAllDbDb = App.instance.getDatabase().getUnreadCount();
            if(countNewAllDbDb != 0) {
                Log.d("mjmm", "" + "countNewAllDbDb = " + countNewAllDbDb);
                // The dialog container sits above the top and info layers, so onBackPressed
                // removes this push view before any order screen.
                replaceDialogFragment(FModelObjPushNews.newInstance(App.instance.getDatabase().getLatestPushNews()));
            }
            firstLaunch = false;
        }
        boolean inOrder = false;
        List<TaxiOrder> ordersList = ServiceLocator.getStore().orderList.getPreorders();
        if(ordersList != null)
        {
            // The loop does not stop early. Any matching preorder in the list sets the flag.
            for (TaxiOrder taxiOrder : ordersList) {
                if (taxiOrder.status == 2
                        || taxiOrder.status == 3
                        || taxiOrder.status == 4) {
                    inOrder = true;
                }
            }
        }

        // This holds when there is no activation info, driver plans are enabled and shiftStatus is 1.
        // In that case the top container is left untouched unless the driver is in an order.
        boolean openBalanceScanFragment = ServiceLocator.getStore().activationInfo == null
                && ServiceLocator.getStore().config.isDriverPlansEnabled() && ServiceLocator.getStore().shiftStatus == 1;
        if(!openBalanceScanFragment || inOrder) {
            // Through replaceTopFragment this also closes any info or extra screen, so home never
            // appears beneath a stale order view.
            replaceTopFragment(FHome.createShowingCars(updateCarList));
        }
    }

    @Subscribe
    public void onBusCloseApp(BusCloseApp e) {
        exitApp();
    }

    /**
     * FHome receives the "setWork" value instead of the car-list flag that showHome passes.
     */
    public void showWorkHome() {
        replaceTopFragment(FHome.createWithWork("setWork"));
    }

    public void showRadar() {
        replaceTopFragment(FRadar.newInstance());
    }

    public void showTransferFinish() {
        replaceTopFragment(TransferMoneyFinish.newInstance());
    }

    /**
     * The transfer steps all replace the top container one after another, and each step passes its
     * values on through newInstance. Back from any of them, unless the fragment consumes it, goes
     * to home rather than the previous step, because no back stack is used.
     */
    public void showTransferStepTwo(String fio, long callSign, Float amountConfirmed, String balance) {
        replaceTopFragment(TransferMoneyStepTwo.newInstance(fio, callSign, amountConfirmed, balance));
    }

    public void showTransferError(float balance, float amountReduced, long amountAugmented) {
        replaceTopFragment(TransferMoneyErrorBalanse.newInstance(balance, amountReduced, amountAugmented));
    }

    public void showRadarEditor(int whatToRun) {
        replaceTopFragment(FRadarEditor.newInstance(whatToRun));
    }

    public void showSupport() {
        replaceTopFragment(FSupport.create());
    }

    public void showTransferStepOne(float amountReduced, long amountAugmented) {
        replaceTopFragment(TransferMoneyStepOne.newInstance(amountReduced, amountAugmented));
    }

    public void showOptions() {
        replaceTopFragment(FOptions.newInstance());
    }

    public void showSetTariff(int fragment) {
        replaceTopFragment(FSetTariff.newInstance(fragment));
    }

    public void showEditPlan(int fragment, String buf) {
        replaceTopFragment(FEditPlanActiv.newInstance(fragment, buf));
    }

    /**
     * The left drawer is closed and BusWorkScreenChanged(2) is posted before the replacement.
     * Pager positions 1 and 3 are the ones this class passes.
     */
    public void showOrdersTabs(int pagerPosition) {
        closeLMenu();
        App.getBus().post(new BusWorkScreenChanged(2));
        replaceTopFragment(FOrdersTabs.newInstance(pagerPosition));
    }

    // on logout, show the stop dialog
    @Subscribe
    public void onBusOnLogOut(BusOnLogOut e) {
        showOneButtonDialog(getString(R.string.error_stop), getString(R.string.error_stop_message), this);
    }

    /**
     * Returns silently for a null or finishing activity. The content is set and shown only when
     * the dialog has a window, and a null title hides the title view. This dialog is local, not
     * the dialog field, so onBackPressed's check does not see it.
     */
    public void showOneButtonDialog(String title, String message, Activity activity) {
        if (activity == null || activity.isFinishing())
            return;

        final Dialog dialog = new Dialog(activity);
        LayoutInflater customLayout = dialog.getLayoutInflater();
        View view = customLayout.inflate(R.layout.dialog_one_button, null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);

            dialog.setContentView(view);

            TextView textTitle = (TextView) view.findViewById(R.id.dialog_title);
            TextView textMessage = (TextView) view.findViewById(R.id.dialog_mess);
            if (title != null) {
                textTitle.setText(title);
            } else {
                textTitle.setVisibility(View.GONE);
            }
            textMessage.setText(message);

            TextView buttonYes = (TextView) view.findViewById(R.id.dialo_yes);
            buttonYes.setText(R.string.value_ok_button);
            buttonYes.setOnClickListener(new DialogDismissListener(this, dialog));

            dialog.show();
        }
    }
    @Subscribe
    public void onBusOrderForNavi(BusOrderForNavi busEvent) {
        // A navi id other than "xxx" starts external navigation for the order. With "xxx", the
        // order opens inside this activity instead, which is the same test openOrderScreen uses.
        if(!ServiceLocator.getStorage().getNaviId().equals("xxx")) {
            NaviLauncher.startNavigation(busEvent.item, this);
        }
        else {
            openOrder(busEvent.item.orderId);
        }
    }

    @Subscribe
    public void onBusOnBackPressed(BusOnBackPressed e) {
        onBackPressed();
    }

    /**
     * Runs on every top, info and extra replacement. A disabled GPS puts FGPSStatus into the alarm
     * container, replacing whatever alarm was there.
     */
    public void checkGpsStatus() {
        if (!DeviceInfo.isGpsEnabled()) {
		    replaceAlarmFragment(FGPSStatus.newInstance());
        }
    }

    @Override
    public void onBackPressed() {
        // The progress overlay is hidden on every back press, whichever layer then receives it.
        hideProgress();
        if(dialog != null && dialog.isShowing()) {
            exitApp();
        }

        // Back goes to the first occupied layer in this order: alarm, dialog, info, extra, top.
        // Each fragment gets its back hook, handleBackPressed, first; false means it did not
        // consume the press, and it is then removed.
        BaseFragment alarmFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_alarm_container);
        if(alarmFragment != null) {
            if(!alarmFragment.handleBackPressed()) {
                removeFragment(alarmFragment);
            }
        }
        else {
            BaseFragment dialogFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_dialog_container);
            if(dialogFragment != null) {
                if(!dialogFragment.handleBackPressed()) {
                    removeFragment(dialogFragment);
                }
            }
            else {
                BaseFragment infoFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
                if(infoFragment != null) {
                    if(!infoFragment.handleBackPressed()) {
                        removeFragment(infoFragment);
                    }
                }
                else {
                    BaseFragment extraFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container);
                    if(extraFragment != null) {
                        if(!extraFragment.handleBackPressed()) {
                            removeFragment(extraFragment);
                        }
                    }
                    else {
                        BaseFragment topFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
                        // A non-home top fragment that does not consume back is replaced by home
                        // rather than removed, so back never leaves the top container empty.
                        // FHome, or an empty top, falls through to the double-press branch.
                        if(topFragment != null && !(topFragment instanceof FHome)) {
                            if(!topFragment.handleBackPressed()) {
                                showHome(false);
                                App.getBus().post(new BusWorkScreenChanged(1));
                            }
                        }
                        else {
                            // a second back press within 5 seconds sends the app to the home screen
                            if (App.instance.getLastLocationTime() - lastBackPressTime < 5000) {
                                // DummyActivity is started first, then the launcher home screen.
                                // This activity is not finished here, so it stays alive behind
                                // home.
                                Intent intent = new Intent(this, DummyActivity.class);
                                startActivity(intent);
                                intent = new Intent();
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                startActivity(intent);
                            } else {
                                // The first press only records the time. Nothing is shown to the
                                // driver.
                                lastBackPressTime = App.instance.getLastLocationTime();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing while finishing. Otherwise it checks GPS, removes the extra and then the info
     * fragment, and replaces the top. These are separate commits queued in that order. The dialog
     * and alarm containers are left alone.
     */
    private void replaceTopFragment(Fragment fragment) {
        if (!this.isFinishing()) {
            checkGpsStatus();
            removeExtraFragment();
            removeInfoFragment();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.work_top_fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Clears only the extra layer, because info sits above extra in the back order.
     */
    public void replaceInfoFragment(Fragment fragment) {
        if (!this.isFinishing()) {
            checkGpsStatus();
            removeExtraFragment();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.work_info_fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Extra is the lowest overlay, so nothing is removed before it is replaced.
     */
    public void replaceExtraFragment(Fragment fragment) {
        if (!this.isFinishing()) {
            checkGpsStatus();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.work_extra_fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * An empty container passes null, which removeFragment ignores. Any fragment found here must
     * be a BaseFragment, or the cast throws.
     */
    public void removeInfoFragment() {
        if (!this.isFinishing())
            removeFragment((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container));
    }

    public void removeExtraFragment() {
        if (!this.isFinishing())
            removeFragment((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container));
    }


    // opens the screen matching the order status;
    // will return "false" if order not exist
    public boolean openOrder(long orderId) {
       return openOrderScreen(orderId, false);
    }

    /**
     * Returns false when the order is not in orderList, and changes nothing in that case. With a
     * navi id other than "xxx", the flag is forced true, so the map variant is never used. Status
     * 4 opens FTaximeter or FOrderWorkMap, statuses 1 and 7 always open FOrderInfo, and any other
     * status opens FOrderWork or FOrderWorkMap. For example, openOrder with navi id "xxx" and
     * status 3 keeps the flag false and shows FOrderWorkMap.
     */
    public boolean openOrderScreen(long orderId, boolean isActiveOrderScreenVisible) {
        boolean result = true;
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) {
            result = false;
        }
        else {
            closeLMenu();
            boolean back = ServiceLocator.getStorage().getNaviId().equals("xxx");
            if(!back) {
                isActiveOrderScreenVisible = true;
            }

           if (order.status == 4) {
               if (isActiveOrderScreenVisible)
                   replaceInfoFragment(FTaximeter.newInstance(orderId));
               else
                   replaceInfoFragment(FOrderWorkMap.newInstance(orderId));
            }
           else if (order.status == 1 || order.status == 7) {
                replaceInfoFragment(FOrderInfo.newInstance(orderId, false));
           }
           else {
               if (isActiveOrderScreenVisible)
                   replaceInfoFragment(FOrderWork.newInstance(orderId));
               else
                   replaceInfoFragment(FOrderWorkMap.newInstance(orderId));
            }
        }
        return result;
    }

    public void removeAlarmFragment() {
        if (!this.isFinishing())
            removeFragment((BaseFragment)getSupportFragmentManager().findFragmentById(R.id.work_alarm_container));
    }

    public void showLateArrival(long orderId) {
        replaceInfoFragment(FOrderLateArrival.newInstance(orderId));
    }

    // @return: FALSE - if requested order is not found
    public boolean showOfferOrder(long orderId) {
        boolean result = false;
        TaxiOrder taxiOrder = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (taxiOrder != null) {
            result = true;
            closeLMenu();
            replaceExtraFragment(FOrderInfo.newInstance(orderId, false));
        }
        return result;
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        // Only the "complete" result is acted on. The constant is on the left, so a null status is
        // simply ignored.
        if ("complete".equals(e.status)) {
            App.instance.getLocationTracker().reset();
            TaximeterManager.getInstance().removeAllMeters();
            if (ServiceLocator.getStore().orderList.findOrderById(e.orderId) != null)
                ServiceLocator.getStore().orderList.setStatus(e.orderId, 2);

            // After the reset, the first order in getOrders decides the screen. Status 2 opens
            // that order's FOrderInfo, any other status opens tabs page 3, and an empty list opens
            // tabs page 1.
            List<TaxiOrder> list = ServiceLocator.getStore().orderList.getOrders();

            if (list.size() != 0) {
                TaxiOrder order = list.get(0);
                if (order.status == 2)
                    replaceInfoFragment(FOrderInfo.newInstance(order.orderId, false));
                else
                    showOrdersTabs(3);
            } else {
                showOrdersTabs(1);
            }
        }
    }

    /**
     * Always returns true. The fares are passed to FOrderWorkFinish unchanged.
     */
    public boolean showOrderFinish(long orderId, Fare fare, Fare request) {
        replaceInfoFragment(FOrderWorkFinish.newInstance(orderId, fare, request));
        return true;
    }

    public void showValidateComplect(long orderId, boolean isCanEnterNumberCar, String buf) {
        replaceInfoFragment(FValidateOrderComplect.newInstance(orderId, isCanEnterNumberCar, buf));
    }

    // 0 - no info fragment, 2 - active order, 1 - other
    public int getInfoFragmentType() {
        Fragment fragmentOrder = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        // Only FOrderWork counts as 2. FTaximeter, FOrderWorkMap or FOrderInfo in the info
        // container report 1.
        return fragmentOrder == null ? 0 : fragmentOrder instanceof FOrderWork ? 2 : 1;
    }

    // restart activity
    @Subscribe
    public void onBusRecreate(BusRecreate e) {
        // The recreated activity passes through onDestroy, which unregisters it from the bus, and
        // then onCreate with saved state, so the drawers are not added again.
        recreate();
    }

    @Subscribe
    public void onBusShowToast(BusShowToast e) {
        Toast.makeText(this, e.text, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onBusHideProgress(BusHideProgress e) {
        hideProgress();
    }

    @Subscribe
    public void onBusWishShowOrder(BusWishShowOrder e) {
        // The tabs must open before the order. Replacing the top removes the info fragment, so
        // opening the order first would close it again at once.
        if(e.orderType == 3) {
            showOrdersTabs(3);
        }

        openOrder(e.orderId);
    }


    @Subscribe
    public void on(BusWishShowOrderList e) {
        // Ignored while FOrderWork is in the info container, because opening the tabs would remove
        // that active order screen.
        if (getInfoFragmentType() != 2)
            showOrdersTabs(e.orderType);
    }

    // show progress overlay
    @Subscribe
    public void onBusShowProgress(BusShowProgress e) {
        showProgress();
    }

    public void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressFrame != null)
            progressFrame.setVisibility(View.GONE);
    }

    /**
     * A null fragment is a no-op. commitAllowingStateLoss lets the removal go through even after
     * the state was saved.
     */
    public void removeFragment(BaseFragment fragment) {
        if(fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onBusErrorFatal(BusErrorFatal e) {
        // Unlike exitApp, this neither sets exiting nor starts EmptyService, so onDestroy still
        // records a waypoint for a started order.
        showToast(getString(R.string.error_fatal_message));
        App.instance.stopTracking();
        Intent intent = new Intent(this, DummyActivity.class);
        startActivity(intent);
        finish();
    }

    public void exitApp() {
        // The waypoint is written before exiting is set, because updateActivityStatus skips while
        // exiting is true. onDestroy's later call then adds nothing.
        updateActivityStatus("выход из программы!!!", 55);
        exiting = true;

        startEmptyServiceNoTaximeter("home");

        Intent intent = new Intent(this, DummyActivity.class);
        startActivity(intent);
        finish();
        App.instance.stopTracking();

        // clear the InputMethodManager references to this activity's views
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Two private fields are cleared and a private method is called through reflection. Any
        // failure is caught and only printed, so the exit already under way is not interrupted.
        try {
            Field mCurRootViewField = imm.getClass().getDeclaredField("mNextServedView");
            mCurRootViewField.setAccessible(true);
            mCurRootViewField.set(imm, null);
            Field mCurViewField = imm.getClass().getDeclaredField("mServedView");
            mCurViewField.setAccessible(true);
            mCurViewField.set(imm, null);
            Method mCurMainLoopMethod = imm.getClass().getDeclaredMethod("finishInputLocked");
            mCurMainLoopMethod.setAccessible(true);
            mCurMainLoopMethod.invoke(imm);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks before leaving; "yes" runs exitApp. source tells where the request came from (1: the
     * home screen's exit cell); every source gets the same question.
     */
    public void requestExit(int source) {
        // Returns without a new dialog while finishing or while the previous confirmation is still
        // showing. The negative button has no listener and only dismisses.
        if (isFinishing() || (dialog != null && dialog.isShowing()))
            return;
        dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.menu_exit)
                .setMessage(R.string.exit_confirm_message)
                .setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        exitApp();
                    }
                })
                .setNegativeButton(R.string.f_transfer_cancel, null)
                .create();
        dialog.show();
    }

    /**
     * The home screen is up: the drawer highlights its row, whichever way home was reached.
     */
    public void onHomeShown() {
        // Posts the same screen value 1 that onBackPressed and setPushNewsVisible post when
        // returning home.
        App.getBus().post(new BusWorkScreenChanged(1));
    }

    /**
     * The market or the installer has been opened: the update dialog closes, and so does the
     * new-version notice unless the update is mandatory.
     */
    public void onUpdateLaunched() {
        hideDialog();
        if (!UpdateHelper.versionChecked) {
            // The alarm container is cleared as a whole, so whatever alarm it holds at that moment
            // is removed too.
            removeAlarmFragment();
        }
    }

    /**
     * Keeps the screen on while the taximeter is shown; allowScreenOff lets it turn off again.
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Closes the order screen of an order that is gone, uncovering the screen below; with
     * showOrders the order tabs open as well.
     */
    public void closeOrder(boolean showOrders) {
        // showOrdersTabs would remove the info fragment anyway. The call here covers the case
        // where no tabs are wanted.
        removeInfoFragment();
        if (showOrders) {
            showOrdersTabs(1);
        }
    }

    /**
     * Drops every fragment transaction kept for back navigation.
     */
    public void clearBackStack() {
        // A null name with the inclusive flag pops every entry. No transaction in this class calls
        // addToBackStack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Leaves the driver plan screens for home.
     */
    public void finishTariff(boolean updateCarList) {
        hideProgress();
        // showHome may open push news instead, or leave the top unchanged under the plan
        // condition, so this call does not always end on FHome.
        showHome(updateCarList);
    }

    /**
     * The plan activation got no answer in time.
     */
    public void showPlansError() {
        hideProgress();
        showToast(getString(R.string.error_tariff_get_plans));
    }

    /**
     * Shows the push and news list, or leaves it for home.
     */
    public void setPushNewsVisible(boolean visible) {
        // Hiding does the same as an unconsumed back press on a top screen: home, then
        // BusWorkScreenChanged(1).
        if (visible) {
            showPushNews(1);
        } else {
            showHome(false);
            App.getBus().post(new BusWorkScreenChanged(1));
        }
    }

    public void restartApp() {
        // Tracking stops before the restart, so ActivityStart begins without a running tracker
        // from this activity.
        App.instance.stopTracking();
        // restart activity
        finish();
        startActivity(new Intent(this, ActivityStart.class));
    }

    /**
     * Unlike the other replace helpers, this neither checks isFinishing nor runs the GPS check.
     * Its container is the first one onBackPressed looks at.
     */
    public void replaceAlarmFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.work_alarm_container, fragment).commitAllowingStateLoss();
    }


    public void showAlarmConfirmation(long orderId) {
        replaceAlarmFragment(FOrderAlarmConfirmation.newInstance(orderId));
    }


    /**
     * Only for API 23 and later. Any exception from startActivity, such as no activity handling
     * the intent, is swallowed and nothing is shown.
     */
    public void requestIgnoreBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if(intent != null) {
            // Push intents are handled independently of the orderId dispatch below, so an intent
            // carrying both runs both.
            handleTimeMillisIntent(intent);
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // An intent carrying orderId must have an action, because equals is called on it.
                // A missing orderId value reads as 0. Any action other than the three listed goes
                // to openOrder, and tabs page 1 opens only when that order is unknown.
                if (bundle.containsKey("orderId")) {
                    if (intent.getAction().equals("SHOW_OFFER_ORDER")) {
                        this.showOfferOrder(bundle.getLong("orderId", 0));
                    }
                    else if (intent.getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED")) {
                        this.showAlarmConfirmation(bundle.getLong("orderId", 0));
                    }
                    else if (intent.getAction().equals("showAlertStatus")) {
                        this.showAlertStatus(bundle.getLong("orderId", 0));
                    }
                    // try to open, if false is returned, then open ONLY tabs
                    else if (!this.openOrder(bundle.getLong("orderId", 0))) {
                        this.showOrdersTabs(1);
                    }
                }
            }
        }
    }

    /**
     * Passes the order id through an arguments Bundle rather than a factory method, and shows the
     * status in the alarm container.
     */
    private void showAlertStatus(long orderId) {
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        FAlarmAlertStatus fragment = new FAlarmAlertStatus();
        fragment.setArguments(args);
        replaceAlarmFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The file at the update APK path is removed on every resume if it exists.
        deleteLogFile();

        exiting = false;

        Long orderId = ServiceLocator.getStore().orderList.findStartedOrderId();
        if (orderId != null) {
            // sessionCounter is 0 only after onDestroy and 1 or 2 after a resume or pause. The
            // waypoint is therefore added on the first resume after a destroy, not on returns from
            // onPause.
            if (App.sessionCounter == 0) {
                ServiceLocator.getTrackManager().addWaypoint(orderId, App.instance.getLocationTracker().location, "работа в активности", 50);
            }
        }
        else {
            // Old tracks are uploaded only while no order is started.
            ServiceLocator.getTrackManager().uploadOldTracks();
        }

        App.sessionCounter = 1;
        App.instance.getTracker().setScreenName("aWork");
        App.instance.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // On every resume EmptyService runs with the taximeter window off, while onPause may turn
        // it on for a started order.
        startEmptyServiceNoTaximeter("home");
        // The check starts only with auto-update on and no update already in progress. The current
        // version name is stored with the true flag before the check begins.
        if (ServiceLocator.getPrefs().isAutoUpdateEnabled() && !ServiceLocator.getStorage().isUpdateInProgress()) {
            ServiceLocator.getStorage().setUpdateVersion(UpdateHelper.getAppVersionName(), true);
            startBackgroundThread();
        }
    }

    private void startBackgroundThread() {
        // The version check runs on a thread of its own and announces a newer version on the bus.
        UpdateHelper.checkForUpdates();
    }

    private void deleteLogFile() {
        File updatelFile = new File(UpdateHelper.getUpdateApkPath());
        if (updatelFile.exists()) {
            updatelFile.delete();
        }
    }

    @Override
    protected void onPause() {
        // The counter is set before super.onPause, so it reads 2 from this point until the next
        // onResume or onDestroy.
        App.sessionCounter = 2;
        super.onPause();
        if(App.isStarted) {
            // The parent app id falls back to "home" when unset, and it is cleared after use, so a
            // later pause without a new value uses "home".
            String buf = ServiceLocator.getStorage().parentAppId;
            if(buf == null) { buf = "home"; }
            if (ServiceLocator.getStore().orderList.hasStartedOrder()) {
                startEmptyService(buf);
            } else {
                startEmptyServiceNoTaximeter("home");
            }
            ServiceLocator.getStorage().parentAppId = null;
        }
    }

    /**
     * Matches startEmptyServiceNoTaximeter except that the taximeter window flag is true.
     */
    private void startEmptyService(String nameAppId) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", true);
        intent.putExtra("appIdParent", nameAppId);
        startService(intent);
    }

    private void startEmptyServiceNoTaximeter(String nameAppId) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", nameAppId);
        startService(intent);
    }

    @Override
    protected void onDestroy() {

        // The waypoint is skipped when exitApp already ran, because exiting is still true.
        updateActivityStatus("работа в фоне", 56);

        if (App.getBus() != null) {
            App.getBus().unregister(this);
        }
        // Resetting the counter to 0 makes the next onResume of a new instance add the
        // started-order waypoint.
        App.sessionCounter = 0;

        super.onDestroy();
    }

    private void updateActivityStatus(String comment, int status) {
        // A waypoint is added only while an order is started and no exit is under way.
        Long orderId = ServiceLocator.getStore().orderList.findStartedOrderId();
        if (orderId != null && !exiting) {
            ServiceLocator.getTrackManager().addWaypoint(orderId, App.instance.getLocationTracker().location, comment, status);
        }
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
        // The new-version notice shares the alarm container, so a later GPS warning or
        // confirmation replaces it.
        replaceAlarmFragment(FNewVersion.newInstance());
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved e) {
        // Handled only on channel 2 and when the removal was not requested as a finish. The
        // discharging flag is cleared locally and on the server before sound 5 plays and the alert
        // opens with order id 0.
        if (e.channel == 2 && !e.finishRequested) {
            ServiceLocator.getStorage().setOrdersDischarging(false);
            WSMethodOrdersDischarging.request(false);
            ServiceLocator.getSoundPlayer().play(5, false);
            ActivityAlarmAlertStatus.launch(App.instance, 0L, getString(R.string.order_was_canceled));
        }
    }

    @Subscribe
    public void onBusPreorderTimeChanged(BusPreorderTimeChanged e) {
        // Every preorder time change plays the same sound and alert as a cancellation, with its
        // own message.
        ServiceLocator.getSoundPlayer().play(5, false);
        ActivityAlarmAlertStatus.launch(App.instance, 0L, getString(R.string.time_was_changed));
    }

    public void showMoney() {
        replaceTopFragment(FMoney.newInstance());
    }

    public void showPayments() {
        replaceTopFragment(FPayments.newInstance());
    }

    /**
     * Each payment step replaces the previous one in the top container, so back from any step,
     * unless consumed, goes to home.
     */
    public void showQiwiSelectPhone(WSPaymentGetCredentials.Payments payment) {
        replaceTopFragment(FPayQiwiSelectPhone.newInstance(payment));
    }

    public void showQiwiSetMoney(String orgId, long lastDigits, ArrayList<String> listMoneyRecent) {
        replaceTopFragment(FPayQiwiSetMoney.newInstance(orgId, lastDigits, listMoneyRecent));
    }

    public void showQiwiSuccess(String numberPhone, String amount) {
        replaceTopFragment(FPayQiwiSuccess.newInstance(numberPhone, amount));
    }

    public void showStandSelect() {
        // The stand selection opens in the extra container, above the current top screen, and the
        // next top or info replacement removes it.
        replaceExtraFragment(FStandSelect.create());
    }

    public void showPayCard() {
        replaceTopFragment(FPayCard.newInstance());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper is installed at attach time, so every view inflated later in
        // this activity gets its font handling.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    public void showConfirmBonus(float amount, BigDecimal bonus) {
        replaceAlarmFragment(FConfirmBonus.newInstance(amount, bonus));
    }

    public void completeOrderWithAmount(float cash) {
        // The back press is handled first, then the info container is checked. If it holds
        // FOrderWorkFinish, the cash amount is set before completeOrder runs.
        onBackPressed();
        Fragment fragmentOrder = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        if (fragmentOrder != null && fragmentOrder instanceof FOrderWorkFinish) {
            ((FOrderWorkFinish) fragmentOrder).setCashAmount(cash);
            ((FOrderWorkFinish) fragmentOrder).completeOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the top container's fragment receives results, including the overlay permission
        // request started with code 1. That fragment must be a BaseFragment.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        if(fragment != null) {
            fragment.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    public void fetchAddress(double lat, double lon) {
            // The coordinates go to FetchAddressIntentService as "lat" and "lon" extras. Nothing
            // here waits for its result.
            Intent intent = new Intent(this, FetchAddressIntentService.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            startService(intent);
    }

    // true if the selected car has options to show
    public boolean hasCarOptions() {
        // True only when the store exists, a car is selected, its option list is non-empty and the
        // store reports an active state. A null at any step gives false.
        DriverState state = ServiceLocator.getStore();
        if (state != null) {
            WS_Car car = state.getSelectedCar();
            if (car != null) {
                List<WS_CarOption> options = car.optionList;
                if (options != null && ServiceLocator.getStore().hasActiveState() && options.size() != 0)
                    return true;
            }
        }
        return false;
    }

    public void showUpdateAppDialog() {
        // The update prompt uses the dialog container, so a push dialog shown later replaces it
        // and back removes it before any order screen.
        replaceDialogFragment(FUpdAppDialog.newInstance());
    }

    public void hideDialog() {
        // Removes whatever the dialog container holds, unless the activity is finishing.
        if(!this.isFinishing())
            removeFragment((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_dialog_container));
    }

    public void replaceDialogFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.work_dialog_container, fragment).commitAllowingStateLoss();
    }

    public void showCrashList() {
        replaceTopFragment(FCrashList.newInstance());
    }

    private void initExtras() {
    }

    @Subscribe
    public void onBusInsertPush(BusInsertPush e) {
        // Each inserted push replaces the dialog container, so only the newest one stays visible.
        replaceDialogFragment(FModelObjPushNews.newInstance(e.modelObjPushNews));
    }

    @Subscribe
    public void onBusNewNov(BusNewNov e) {
        // Opens page 0, the same page a push intent with kindIntent true opens.
        showPushNews(0);
    }

    public void showPushNews(int whatToRun) {
        // This class passes pages 0 and 1. Because the screen goes to the top container, any open
        // order screen is closed as well.
        replaceTopFragment(FPushNews.newInstance(whatToRun));
    }
}
