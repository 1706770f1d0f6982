/*
 * Hosts the free-ride setup flow. On creation it starts EmptyService, sets up the toolbar screen
 * and requests the tariff list; onBusMethodOrdersGetTariffs then picks the first fragment for
 * work_container from how many tariffs came back. Fragments talk back through public fields and
 * methods: FFreeRideAdress fills route, selectTariff fixes tariff and trims its options to those
 * of the selected car, and proceed either submits the order or opens the options screen.
 * submitOrder turns route stops into WS_FreeRideRoute points and shows progress until
 * BusOrdersSubmit arrives, which closes the activity. Bus subscription spans onCreate to
 * onDestroy, and address survives recreation as JSON in the saved state.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRidePoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;

/**
 * Активность для докладывания адреса
 *
 */
public class AWorkFreeRide extends AppCompatActivity implements AddressListCallback, FreeRideView {

    //region Variables

    FrameLayout progressBar;
    /**
     * Written by FFreeRideAdress. getRoutePoints treats null here as unusable and leaves for
     * DummyActivity.
     */
    public TaxiOrder route;
    /**
     * Set only by selectTariff. proceed checks it for null, but submitOrder and
     * getSelectedOptionIds read it directly, so a tariff must be selected before they run.
     */
    public WS_ClientTariff tariff;                   // Выбранный клиентом тариф
    /**
     * Orders the tariff list in onBusMethodOrdersGetTariffs before it is stored.
     */
    public Comparator<WS_ClientTariff> tariffComparator = new TariffNameComparator(this);
    /**
     * Set through setAddressModel and read by FFreeRideAdress via getAddress. It is saved as JSON
     * in onSaveInstanceState and read back in onCreate.
     */
    private WS_Address address;
    /**
     * Starts at 0, the same index selectTariff(0) uses when only one tariff exists.
     */
    private int selectedPosition = 0;

    /**
     * Toggled by showActionBar/hideActionBar. This is independent of progressBar, which
     * showProgress/hideProgress drive.
     */
    private View workSeparator;

    //endregion

    //region Service

        public static void start (Activity activity){
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task.
            Intent i = new Intent(activity, AWorkFreeRide.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        }

        /**
         * getSupportActionBar is checked because it returns null when no action bar is set.
         */
        @Override
        public void showActionBar() {
            workSeparator.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null)
                getSupportActionBar().show();
        }

        @Override
        public void hideActionBar() {
            workSeparator.setVisibility(View.GONE);
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
        }

    public WS_Address getAddress() {
        return address;
    }

    /**
     * Запускает {@link EmptyService} с выключенным окном таксиметра.
     *
     * @param appId - id родительского экрана.
     */
    private void startEmptyService(String appId) {
        // The taximeter window is switched off for this screen, and the caller's id is passed as
        // the parent.
        Intent i = new Intent(this, EmptyService.class);
        i.putExtra("enabledWindowTaximetr", false);
        i.putExtra("appIdParent", appId);
        startService(i);
    }

    //endregion

    //region Overridden Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before the theme and super.onCreate, so the service is asked to start even if the
        // layout setup below fails.
        startEmptyService("AddAddrActivity");

        // setTheme has to come before super.onCreate to affect the views created later. Theme mode
        // 0 selects light, and any other value selects dark.
        setTheme(ServiceLocator.getStorage().getThemeMode() == 0 ? R.style.AppTheme_Light_AA : R.style.AppTheme_Dark_AA);
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        // Paired with unregister in onDestroy. The tariff and submit responses reach this activity
        // only while it is registered.
        App.getBus().register(this); // Регистрация на событияя шины
        //--------------------------------------------------------------------------------------
        if (!getResources().getBoolean(R.bool.isPlanshet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //----------------------Инициализация View----------------------------------------------
        setContentView(R.layout.activity_add_addr);

        workSeparator = findViewById(R.id.work_separator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.aa_toolbar);
        // With the toolbar as the support action bar, showActionBar and hideActionBar act on it.
        // Navigation clicks go to ToolbarBackListener.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));

        // Uses the same theme-mode rule as setTheme: 0 gives the light text colour.
        toolbar.setTitleTextColor(ContextCompat.getColor(this,
                ServiceLocator.getStorage().getThemeMode() == 0 ? R.color.text_main : R.color.night_text_main));

        progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);
        //---------------------------------------------------------------------------------------

        WSMethodOrdersGetTariffs.request();  // Получение списка тарифов

        // Only address is restored. The tariff request above is sent again on every creation.
        if (savedInstanceState != null)
            address = new Gson().fromJson(savedInstanceState.getString("WS_Address"), WS_Address.class);
    }

    public void showOptions() {
        replaceFragment(FFreeRideOptions.newInstance());
    }

    public void showSetTariff() {
        replaceFragment(FFreeSetTariff.newInstance());
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Called from FFreeRideAdress.onReady. Null options count as an empty list, so a tariff
     * without options submits at once; otherwise the options screen decides what gets sent.
     */
    public void proceed() {
        // Тариф не выбран
        if (tariff == null) {
            // setTitle is overridden to show a long Toast, so this is an error message, not a
            // title change.
            setTitle(getString(R.string.error_tarif_settings));
            return;
        }

        List<WS_ClientTariffOption> options = tariff.options;
        if (options == null)
            options = new ArrayList<>();

        // если для выбранного тарифа не существует возможных опций, происходит отправка заказа
        if (options.size() == 0) {
            submitOrder();
        }
        // в противном случае, пользователю показывается экран выбора опиций
        else {
            showOptions();
        }
    }

    /**
     * Если пользователь выбрал тариф, опции и точки маршрута, происходит отправка заказа для завершения
     * настроек поездки
     */
    public void submitOrder() {
        long tariffId = tariff.id;

        // собираем что выбрал пользователь
        List<Long> optionsIds = getSelectedOptionIds();
        // A null result means getRoutePoints has already finished the activity, so no progress is
        // shown and no request is sent.
        List<WS_FreeRideRoute> points = getRoutePoints();
        if (points != null) {
            // показываем загрузочный диалог и отправляем запрос к серверу
            showProgress();
            // The progress overlay stays until onBusOrdersSubmit hides it.
            WSOrdersSubmit.request(tariffId, optionsIds, points);
        }
    }

    /**
     * составление списка id опций, отмеченных пользователем как доступные
     */
    private List<Long> getSelectedOptionIds() {
        // Keeps only options that are both chosen and mutable. Example: {id 3, state true, mutable
        // true} and {id 5, state true, mutable false} give [3]. selectTariff resets every kept
        // option's state to false, so ids appear only once something later sets state.
        List<WS_ClientTariffOption> options = tariff.options;
        if (options == null)
            options = new ArrayList<>();
        List<Long> optionsIds = new ArrayList<>();
        for (WS_ClientTariffOption option : options) {
            // выбран ли пользователем (state)
            // доступен для редактирования (mutable)?
            if (option.state && option.mutable) {
                optionsIds.add(option.id);
            }
        }
        return optionsIds;
    }

    /**
     * составление списка точек заказа
     */
    private List<WS_FreeRideRoute> getRoutePoints() {
        // Without a route no order can be built, so the activity opens DummyActivity, finishes and
        // returns null.
        if (route == null) {
            startActivity(new Intent(this, DummyActivity.class));
            finish();
            return null;
        }

        // Each stop becomes one WS_FreeRideRoute in the same order, built from its address text
        // and point.
        List<AddressInfo> stops = route.getStops();

        List<WS_FreeRideRoute> points = new ArrayList<>();
        for (AddressInfo stop : stops) {
            WS_FreeRidePoint pointModel = new WS_FreeRidePoint(stop.getAddressText() ,stop.getAddressPoint().point);
            WS_FreeRideRoute routePoint = new WS_FreeRideRoute(pointModel);
            points.add(routePoint);
        }

        return points;
    }

    @Subscribe
    public void onBusOrdersSubmit(BusOrdersSubmit event) {
        // Any submit result hides the progress overlay and closes the screen.
        hideProgress();

        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("WS_Address", new Gson().toJson(address));
    }

    // Показывает экран работы с тарифом или сразу с адресом, если единственный тариф,
    // в противном случае - экран со списком тарифов для выбора.
    @Override
    public void onBackPressed() {
        // Back goes by the current fragment. From the map or tariff list it returns to the address
        // screen. From options it returns to the address screen when the list is null or holds one
        // tariff, and otherwise to the tariff list. Anything else closes the activity. Example:
        // three tariffs, on the options screen, back opens FFreeSetTariff.
        hideProgress();
        Fragment currentFragment =
                getSupportFragmentManager().findFragmentById(R.id.work_container);

        if((currentFragment != null) && (currentFragment instanceof FFreeRideMap
                || currentFragment instanceof FFreeSetTariff)) {
            // "back" is non-null, so FFreeRideAdress redraws the existing route instead of looking
            // up the nearest address.
            replaceFragment(FFreeRideAdress.newInstance("back"));
        }
        else {
            if((currentFragment != null) && (currentFragment instanceof FFreeRideOptions)) {
                // The null check short-circuits before getTariffCount, which dereferences the
                // list.
                if ((ServiceLocator.getStore().clientTariffs == null) || (getTariffCount() == 1))
                    replaceFragment(FFreeRideAdress.newInstance("back"));
                else
                    showSetTariff();
            }
            else {
                finish();
                super.onBackPressed();
            }
        }
    }

    public void replaceFragment(Fragment fragment) {
        // Skipped while finishing. commitAllowingStateLoss lets a late bus event replace the
        // fragment after onSaveInstanceState, though such a change may not survive restore.
        if (!isFinishing())
            getSupportFragmentManager().beginTransaction().replace(R.id.work_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);

        super.onDestroy();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Sorts only lists with two or more entries, and sorts event.result in place, so the store
     * holds that same sorted list. Null or empty goes to DummyActivity with an error toast. One
     * tariff is selected automatically. More open the tariff chooser.
     */
    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event) {

        // Сортировка тарифов
        List<WS_ClientTariff> tariffList = event.result;
        if ( (tariffList != null)
                && (tariffList.size() > 1) )
            Collections.sort(tariffList, this.tariffComparator);
        ServiceLocator.getStore().clientTariffs = tariffList;

        if(ServiceLocator.getStore().clientTariffs == null) {
            setTitle(getResources().getString(R.string.error_list_client_tariff));
            startActivity(new Intent(this, DummyActivity.class));
            finish();
        }
        else {
            int tarnum = getTariffCount();

            switch (tarnum) {
                case 0:
                    setTitle(getResources().getString(R.string.error_list_client_tariff));
                    startActivity(new Intent(this, DummyActivity.class));
                    finish();
                    break;
                case 1:
                    selectTariff(0);
                    // The null argument makes FFreeRideAdress request the nearest address for the
                    // start.
                    replaceFragment(FFreeRideAdress.newInstance(null));
                    break;
                default:
                    showSetTariff();
                    break;
            }
        }
    }

    /**
     * Requires clientTariffs to be non-null.
     */
    public int getTariffCount(){
        return ServiceLocator.getStore().clientTariffs.size();
    }

    /**
     * Выбирается запрашиваемый тариф
     *
     * @param position
     */
    public void selectTariff(int position) {
        List<WS_ClientTariff> tarriffsList = ServiceLocator.getStore().clientTariffs;

        // An empty list posts a toast, opens DummyActivity, finishes and returns before
        // get(position) is reached.
        if(tarriffsList.size() == 0) {
            App.getBus().post(new BusShowToast(this.getResources().getString(R.string.error_tarif_list)));
            startActivity(new Intent(this, DummyActivity.class));
            finish();
            super.onBackPressed();
            return;
        }

        // position must be within the list's range.
        tariff = tarriffsList.get(position);

        // остаются только опции тарифа, которые есть у машины
        List<WS_ClientTariffOption> pairedOptions = new ArrayList<>();

        List<WS_ClientTariffOption> options = tariff.options;
        if (options == null)
            options = new ArrayList<>();
        // Keeps each tariff option whose id matches one of the car's options, copies that car
        // option's mutable flag and clears state. Example: tariff ids 1, 2, 4 and car ids 2, 4, 7
        // keep [2, 4], ordered by the car's list.
        for (WS_CarOption option : ServiceLocator.getStore().getSelectedCar().optionList) {
            for (WS_ClientTariffOption tariffOption : options) {
                if (tariffOption.id == option.id) {
                    tariffOption.mutable = option.mutable;
                    tariffOption.state = false;
                    pairedOptions.add(tariffOption);
                }
            }
        }

        // Replaces options on the stored tariff object itself, so choosing the same tariff again
        // filters the already filtered list.
        tariff.options = pairedOptions;
    }

    @Override
    public void setLocation(double location_lat, double location_lon) {
        // Used by FFreeRideAdress when the nearest-address lookup returns nothing. The coordinates
        // go to FetchAddressIntentService.
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("lat", location_lat);
        intent.putExtra("lon", location_lon);
        startService(intent);
    }

    @Override
    public void hideDialog() {
        // Behaves exactly like a back press.
        onBackPressed();
    }

    @Override
    public void setAddressModel(WS_Address addressModel) {
        address = addressModel;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Opens a new address screen. The non-null subtitle makes it redraw the route rather than
        // look up an address.
        replaceFragment(FFreeRideAdress.newInstance(subtitle));
    }

    @Override
    public void showView(View view) {
        // Only hides the soft keyboard for the given view.
        DeviceInfo.hideKeyboard(this, view);
    }

    @Override
    public void setTitle(String title) {
        // Shows the text as a long Toast using ServiceLocator's context, not this activity.
        Toast.makeText(ServiceLocator.getContext(), title, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getSelectedIndex() {
        return selectedPosition;
    }

    @Override
    public void setSelectedIndex(int selected) {
        // Every call re-runs selectTariff, which filters that tariff's options again.
        selectedPosition = selected;
        selectTariff(selectedPosition);
    }

    //endregion
}
